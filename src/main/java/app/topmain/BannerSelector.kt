/*
 * Maps a top-main response to one of its three banner groups, chosen by kind. TopMainViewModel
 * passes it to AppUtils.mergeLiveData to derive each banner list.
 */
package app.topmain

import androidx.arch.core.util.Function
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.GetTopMainResponse

class BannerSelector(
    private val owner: TopMainViewModel,
    private val kind: Int
) : Function<GetTopMainResponse?, ArrayList<Banner>?> {
    override fun apply(response: GetTopMainResponse?): ArrayList<Banner>? {
        if (response == null) return null
        val banners = response.bannerList ?: return null
        // Kind 0 keeps banners whose id is in bannerLargeIdList, kind 1 uses bannerMediumIdList,
        // and any other kind uses bannerMagazineIdList. A null response or a null bannerList gives
        // null before any filtering.
        return when (kind) {
            0 -> TopMainViewModel.filterBanners(
                allBanners = banners,
                targetBannerIds = response.bannerLargeIdList
            )
            1 -> TopMainViewModel.filterBanners(
                allBanners = banners,
                targetBannerIds = response.bannerMediumIdList
            )
            else -> TopMainViewModel.filterBanners(
                allBanners = banners,
                targetBannerIds = response.bannerMagazineIdList
            )
        }
    }
}
