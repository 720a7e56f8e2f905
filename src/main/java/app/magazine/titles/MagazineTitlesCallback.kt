/*
 * Forms a two-step chain over one screen. The first step takes the subscription info and waits
 * once on the issue LiveData. The second step sets the purchase flag and the toolbar title, then
 * fetches only the issue's episodes that are still published. It keeps those episodes in the
 * issue's order and hands them once to MagazineEpisodesCallback, along with the subscription.
 */
package app.magazine.titles

import androidx.lifecycle.LiveData
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.ui.support.observeLiveDataOnce
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine
import ui.extensions.AppUtils

/**
 * An issue's titles screen loading its issue (MultiCaseLambda cases 15 and 16, moved out of that
 * grab-bag): 16 takes the subscription info and waits for the issue, 15 takes the issue and loads
 * its episodes.
 */
class MagazineTitlesCallback(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any caseId other than 15 takes the else branch, and the argument roles swap. For 15,
        // receiver is the fragment and capture is the subscription. Otherwise, receiver is the
        // issue LiveData and capture is the fragment.
        when (caseId) {
            15 -> {
                val magazine = p1 as Magazine
                val billingViewModel = AppUtils.getMageApplication().karteSession
                // True only when the application's karteSession exists and its billing manager
                // reports in-app products. A null session gives false.
                val isPurchasable = billingViewModel != null && billingViewModel.billingManager.hasProducts("inapp")
                val fragment = receiver as MagazineTitlesFragment
                fragment.viewModel.isDialogShown.value = isPurchasable
                val episodeIds = ArrayList<Int>()
                // Ids listed in publishEndEpisodeIdList are dropped, and a null list drops none.
                // For example, [1, 2, 3] with [2] leaves [1, 3].
                for (episodeId in magazine.episodeIdList) {
                    val publishEndEpisodeIdList = magazine.publishEndEpisodeIdList
                    if (!(publishEndEpisodeIdList != null && publishEndEpisodeIdList.contains(episodeId))) {
                        episodeIds.add(episodeId)
                    }
                }
                val episodeArray = episodeIds.toTypedArray()
                // Category name and issue text are joined with no separator.
                fragment.interaction?.setTitle(magazine.magazineCategoryName + magazine.issueText)
                val viewModel = fragment.viewModel
                val stateLiveData = viewModel.listRepository.pageRepository.fetchByIds(episodeArray.toIntArray(), false, null)
                // The fetch's states are also handed to the view model's sessionSource.
                viewModel.sessionSource.observe(stateLiveData.toMediatorLiveData())
                // The loaded episodes in the issue's order; ids that did not load are left out.
                val mappedLiveData = AppUtils.map(stateLiveData) { info ->
                    ((info as LoadingInfo<*>?)?.data as List<*>?)?.let { list ->
                        episodeArray.mapNotNull { id -> list.firstOrNull { (it as Episode).episodeId == id } }
                    }
                }
                mappedLiveData.observeLiveDataOnce(
                    fragment.viewLifecycleOwner,
                    MagazineEpisodesCallback(magazine, fragment, capture as GetSubscriptionInfoResponse, 10)
                )
            }
            else -> {
                val subscription = p1 as GetSubscriptionInfoResponse
                // Builds case 15 with the fragment as receiver and this subscription as capture.
                // This matches the roles that case 15 casts them to.
                val fragment = capture as MagazineTitlesFragment
                (receiver as LiveData<*>).observeLiveDataOnce(
                    fragment.viewLifecycleOwner,
                    MagazineTitlesCallback(15, fragment, subscription)
                )
            }
        }
    }
}
