/*
 * Holds the top page's data. blockListLiveData carries the latest top response, and each LiveData
 * built with AppUtils.mergeLiveData projects one part of it, such as blocks, orders, banners,
 * notices or events. Repositories are read from the application's analytics tracker when the view
 * model is constructed. A forever observer on the today-title-id projection is attached in init
 * and removed in onCleared. Static helpers filter banners by id and build the navigation item for
 * an editable block.
 */
package app.topmain

import analytics.AnalyticsEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.network.ResultStatus
import app.viewmodel.UriNavigation
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Order
import com.calvotor.mage2.generated.model.Title
import text.TextSource
import top.adapter.TopViewOrderEntity
import ui.extensions.AppUtils

class TopMainViewModel : ViewModel() {

    var pageIndex = 0

    /**
     * Each repository is looked up once at construction; titleRepository is the tracker's
     * viewerRepository.
     */
    val topMainRepository = AppUtils.getMageApplication().analyticsTracker.topMainRepository
    val userRepository = AppUtils.getMageApplication().analyticsTracker.userRepository
    val settingsRepository = AppUtils.getMageApplication().analyticsTracker.settingsRepository
    val purchaseRepository = AppUtils.getMageApplication().analyticsTracker.purchaseRepository
    val titleRepository = AppUtils.getMageApplication().analyticsTracker.viewerRepository

    /**
     * The response source passed to every AppUtils.mergeLiveData call below, each with a function
     * of the response.
     */
    val blockListLiveData = MediatorLiveData<GetTopMainResponse>()
    val orderListLiveData = MediatorLiveData<List<Title>>()

    /**
     * The status of the latest top request, for the pull-to-refresh spinner.
     */
    val pagingState = MutableLiveData<ResultStatus>()

    /**
     * The newest unread notice's title for the notice bar; null hides the bar.
     */
    val topNoticeBarText = mutableStateOf<String?>(null)

    /**
     * Attached with observeForever in init; it is constructed with this view model.
     */
    val refreshObserver = TopRefreshObserver(this)

    val blocksLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.blockList?.block
    }

    val ordersLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.blockList?.order
    }

    /**
     * BannerSelector kind 0 picks the large banners. The cast assumes the merged LiveData exposes
     * List<Banner>.
     */
    val largeBannerListLiveData = AppUtils.mergeLiveData(blockListLiveData, BannerSelector(this, 0)) as LiveData<List<Banner>>

    val mediumBannerListLiveData = AppUtils.mergeLiveData(blockListLiveData, BannerSelector(this, 1)) as LiveData<List<Banner>>

    /**
     * Kind 2 reaches BannerSelector's fallback branch, which selects the magazine banners.
     */
    val magazineBannerListLiveData = AppUtils.mergeLiveData(blockListLiveData, BannerSelector(this, 2)) as LiveData<List<Banner>>

    val headerLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.topHeader
    }

    val footerLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.topFooter
    }

    /**
     * Today's title ids as an IntArray; null when there is no response or no id list.
     */
    val refreshLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.todayTitleIdList?.toIntArray()
    }

    /**
     * This init sits after refreshLiveData and refreshObserver because Kotlin runs property
     * initializers and init blocks in textual order. Above them, both would still be null here.
     */
    init {
        refreshLiveData.observeForever(refreshObserver)
    }

    /**
     * These notice and title projections pass the field through as is, and give null when the
     * response is null.
     */
    val sortLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.sortNotice }
    val itemLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.itemNotice }
    val episodeLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.episodeNotice }
    val bannerTitleLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.bannerTitle }

    /** The events in the order of event_id_list. */
    val eventListLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.let { d -> d.eventIdList.mapNotNull { id -> d.eventList.firstOrNull { it.eventId == id } } }
    }
    /**
     * In the event list above, ids with no matching event are dropped, not mapped to null, and a
     * repeated id repeats its event. Here and in the next projections, arrays are copied into
     * lists with toList.
     */
    val newComicLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.comicReservationList?.toList() }
    val bonusListLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.bonusEpisodeList?.toList() }
    /** The /top response's titles, which the blocks search by titleId for each card's magazine category. */
    val reservationLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.titleList?.toList() }
    /**
     * In the offer pair that follows, the flag is true only when isDisplayNoahweb is exactly 1;
     * the image URL is passed either way.
     */
    val minigameLiveData = AppUtils.mergeLiveData(blockListLiveData) { data -> data?.minigame }

    /** Whether the offer wall banner shows, with its image. */
    val offerPairLiveData = AppUtils.mergeLiveData(blockListLiveData) { data ->
        data?.let { Pair(it.isDisplayNoahweb == 1, it.noahImageUrl) }
    }

    /**
     * A fixed navigation heading for the lounge block, set at construction and not derived from
     * the response. It carries the see-more label, its event name and the SV_TOP_TOP screen event.
     */
    val loungeItemLiveData = MutableLiveData<UriNavigation>().apply {
        value = UriNavigation(
            R.drawable.ic_lounge_heading,
            TextSource(R.string.toolbar_lounge),
            "exampleapp://lounge",
            TextSource(R.string.top_block_see_more),
            "mgev_0101_top_event_event_click_more",
            null,
            AnalyticsEvent.SV_TOP_TOP
        )
    }

    /**
     * The same shape for the serial block, with its own icon, title and event name.
     */
    val serialItemLiveData = MutableLiveData<UriNavigation>().apply {
        value = UriNavigation(
            R.drawable.ic_serial_heading,
            TextSource(R.string.toolbar_serial),
            "exampleapp://serials",
            TextSource(R.string.top_block_see_more),
            "mgev_0101_top_update_click_more",
            null,
            AnalyticsEvent.SV_TOP_TOP
        )
    }

    init {
        MutableLiveData<UriNavigation>().apply {
            value = UriNavigation(
                R.drawable.ic_top_navigation,
                null,
                "",
                TextSource(""),
                null,
                null
            )
        }
    }

    /**
     * Removes the forever observer added in init. Without this, refreshLiveData would keep
     * referencing refreshObserver, which was given this view model, after clearing.
     */
    override fun onCleared() {
        refreshLiveData.removeObserver(refreshObserver)
    }

    /**
     * Returns the first block whose blockGroupId matches, or null when no response is loaded or
     * nothing matches.
     */
    fun findBlock(blockGroupId: String) : Block? =
        blocksLiveData.value?.find { it.blockGroupId == blockGroupId }

    /**
     * True only when the order entry with orderKey's key directly follows a banner entry. Example:
     * orders [banner_large, ranking] with key ranking give index 1, whose predecessor banner_large
     * makes the result true. A key at index 0 has no predecessor, and a missing key gives -1, so
     * both return false.
     */
    fun isPrecededByBanner(orderKey: TopViewOrderEntity): Boolean {
        val orders = ordersLiveData.value ?: return false
        var result = false
        val index = orders.indexOfFirst { order -> order.key == orderKey.key }

        if ((0 < index) && (index < orders.size)) {
            val preOrder = orders[index - 1]
            val bannerKeyList = listOf("banner_large", "banner_medium", "banner_magazine")
            if (bannerKeyList.contains(preOrder.key)) {
                result = true
            }
        }
        return result
    }

    companion object {
        /**
         * Keeps banners whose bannerId appears in targetBannerIds, in allBanners' order, not the
         * id list's. Example: banner ids [3, 5, 7] with targets [7, 3] give [3, 7]. An id with no
         * banner adds nothing.
         */
        @JvmStatic
        fun filterBanners(
            allBanners: Array<Banner>,
            targetBannerIds: Array<Int>
        ) : ArrayList<Banner> {
            val result = ArrayList<Banner>()
            allBanners.forEach { banner ->
                if (targetBannerIds.contains(banner.bannerId)) {
                    result.add(banner)
                }
            }
            return result
        }

        /**
         * The navigation item for an editable block. Heading and URL scheme come from the block,
         * and its group id is attached under the key "block" in the extra map.
         */
        @JvmStatic
        fun createBlockEditItem(blockEntity: Block) : UriNavigation =
            UriNavigation(
                R.drawable.ic_content_heading,
                TextSource(blockEntity.heading),
                blockEntity.urlScheme,
                TextSource(R.string.top_block_see_all),
                "mgev_0101_top_edit_click_more",
                linkedMapOf<String, Any?>("block" to blockEntity.blockGroupId),
                AnalyticsEvent.SV_TOP_TOP
            )
    }
}
