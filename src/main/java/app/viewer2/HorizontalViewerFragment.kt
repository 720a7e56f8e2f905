/*
 * Shows comic or episode pages in a horizontal pager and rebuilds the pager's item list whenever
 * the base viewer reports new page, episode or refresh data. Those callbacks funnel into
 * setupAdapter. It creates a fresh ViewerPagerAdapter and fills its pages list with ads, page
 * items, a coupon button, ad containers, an info item and spacers. It then rewires the page-change
 * listener, pager callbacks, direction indicator and page controller. Lighter callbacks only patch
 * the ad page item or coupon item on the existing adapter. The binding is created in onCreateView,
 * and the currentPage field holds the screen orientation, which decides single or two-page mode.
 */
package app.viewer2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.data.ViewBindingHolder
import app.data.history.CouponStatus
import app.data.history.FavoriteState
import app.data.history.FeatureFlag
import app.data.history.IntPair
import app.data.history.NamedValue
import app.data.history.Orientation
import app.data.history.Page
import app.data.history.PageMode
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.NextVolumeInfo
import app.data.history.TitleFavoriteInfo
import app.data.history.ToggleState
import app.data.history.ViewState
import mapping.MovieStateMapper
import app.prefs.AppPreferences
import app.ui.viewer.BaseViewerFragment
import app.util.EnumUtils
import app.player.PlayerListener
import app.viewer.horizontal.ViewerPagerAdapter
import app.viewer.item.AdContainerItem
import app.viewer.item.AdItem
import app.viewer.item.ButtonItem
import app.viewer.item.InfoItem
import app.viewer.item.PageItem
import app.viewer.item.SpacerItem
import com.moloco.sdk.internal.publisher.RecommendationPicks
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

/**
 * Every access to the pager goes through binding.fifth with a cast, so binding must be assigned by
 * onCreateView before any other member runs.
 */
class HorizontalViewerFragment : BaseViewerFragment() {

    private val direction = Orientation.HORIZONTAL
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBindingHolder

    var pendingPageIndex = 0
    var isPendingReload = false
    var lastOrientation = 0
    /**
     * One-shot flag read by loadPageData: when true, the next load is skipped once and the flag is
     * cleared.
     */
    var skipReset = false
    /**
     * Kept so setupAdapter can remove the previous listener before adding a new one.
     */
    private var pageChangeListener: ViewerPageChangeListener? = null

    /**
     * Casts the pager's adapter and throws if none is set, so callbacks that may run before setup
     * or after onDestroyView check adapter != null first.
     */
    fun getHorizontalAdapter(): ViewerPagerAdapter {
        return (binding.fifth as HorizontalViewerViewPager).adapter as ViewerPagerAdapter
    }

    /**
     * startIndex is a page number, not a pager item index; onPageSwitched translates it through
     * findItemIndexAt. Each early return below happens before the new adapter is assigned, so the
     * previously installed adapter stays as it was.
     */
    private fun setupAdapter(startIndex: Int) {
        val pages: Array<Page> = if (isComic()) {
            val pages = comicPages ?: return
            comicPagesToItems(pages)
        } else {
            val pages = episodePages ?: return
            episodePagesToItems(pages)
        }
        // Comics never use coupons, so they get NOT_APPLICABLE; episodes stop here until a support
        // status is known, and onSupportStatusChanged rebuilds once it arrives.
        val supportStatus = if (isComic()) {
            CouponStatus.NOT_APPLICABLE
        } else {
            supportStatus ?: return
        }
        if (isSeries() && episodeList == null) return
        val title = title ?: return
        val episode = episode ?: return

        // currentPage holds the screen orientation, not a page: landscape gives mode 2, while
        // portrait or undefined gives 1.
        val mode = when (currentPage) {
            Configuration.ORIENTATION_LANDSCAPE -> 2
            else -> 1
        }

        (binding.fifth as HorizontalViewerViewPager).adapter = ViewerPagerAdapter(
            isComic(), viewModel.isTrialMode(),
            mode,
            pages, episode,
            supportStatus,
            title.magazineCategory ?: 0,
            isFreeMode(),
            EnumUtils.findByCode(viewModel.selectedPageData.value as Int?, FeatureFlag.values()),
            viewLifecycleOwner,
            maxAdView1, viewModel.isHeaderVisible,
            maxAdView2, viewModel.isFooterVisible,
            viewModel.tagList
        )

        val adapter = getHorizontalAdapter()
        val hasPrev = hasPrevItem()
        val hasNext = hasNextItem()

        // Items are inserted at the front, so the list ends with the items added first.
        val items = adapter.pages
        // Cleared so the list holds only what is built below.
        items.clear()
        val uiState = adapter.uiState
        // Each leading ad is pushed to index 0, so once everything is inserted these ads end up
        // near the end of the list, in reverse order.
        uiState.advertisements?.forEach { ad ->
            items.add(
                0,
                AdItem(
                    ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url,
                    ad.imageLinkPositionList, adapter.firstPageNumber + 1
                )
            )
        }
        val ads = uiState.advertisements
        val sourcePages = adapter.sourcePages
        // 0: one page per item, 1: up to two pages per item
        when (MovieStateMapper.ordinal(adapter.pageLayout)) {
            0 -> {
                for (page in sourcePages) {
                    // Every page becomes its own item; since each goes to index 0, the last page
                    // ends up first among the page items.
                    items.add(0, PageItem(1, page, null, ads?.size ?: 0))
                }
            }
            1 -> {
                val adCount = ads?.size ?: 0
                var index = 0
                // The final page takes the middle branch because pairing it would read
                // sourcePages[index + 1] past the end. Advancing by item.span rather than by one
                // keeps a page that was already bundled into a pair from being emitted again.
                while (index < sourcePages.size) {
                    val item = if (index == 0 && uiState.isFirstPageSingle) {
                        PageItem(1, sourcePages[index], null, adCount)
                    } else if (index == sourcePages.size - 1) {
                        PageItem(2, sourcePages[index], null, adCount)
                    } else {
                        PageItem(2, sourcePages[index], sourcePages[index + 1], adCount)
                    }
                    items.add(0, item)
                    index += item.span
                }
            }
        }
        // At this point index 0 is the item inserted last, which is the final page group when
        // there are pages.
        adapter.currentPage = items[0]

        val recommendations = adapter.recommendations
        val hideAds = adapter.hideAds
        // The coupon button appears only when ads are not hidden and a coupon status applies,
        // which rules it out for comics built here.
        if (!hideAds && adapter.supportStatus != CouponStatus.NOT_APPLICABLE) {
            val toggle = EnumUtils.findByCode(uiState.couponToggleCode, ToggleState.values())
                ?: ToggleState.DISABLE
            // Only episodes draw recommendations here. Each draw takes three picks from
            // recommendationOffset and moves the offset by three; for example, on an adapter
            // starting at 0 the button draws from 0 and leaves the offset at 3.
            val pickedItems = if (recommendations != null && !adapter.isComic) {
                RecommendationPicks.nextThree(adapter.recommendationOffset, recommendations).also {
                    adapter.recommendationOffset += 3
                }
            } else {
                emptyList()
            }
            items.add(
                0,
                ButtonItem(
                    adapter.supportStatus!!, adapter.firstPageNumber + 1,
                    adapter.mode, toggle, pickedItems
                )
            )
        }
        // Trailing ads are pushed to the front as well, so after the remaining insertions they sit
        // just before the coupon button.
        uiState.trailingAdvertisements?.forEach { ad ->
            items.add(
                0,
                AdItem(
                    ad.id, ad.imageUrl, ad.buttonText, ad.displayType, ad.url,
                    ad.imageLinkPositionList, adapter.firstPageNumber + 1
                )
            )
        }
        // The first ad container advances the offset by three even when recommendations is null,
        // so the second container reads the following window. Continuing the example, the first
        // draws at 3 and the second at 6, and the offset stays at 6 because the second does not
        // advance it.
        if (!hideAds && uiState.viewState == ViewState.VIEW) {
            val pickedItems = recommendations?.let { RecommendationPicks.nextThree(adapter.recommendationOffset, it) }
            adapter.recommendationOffset += 3
            items.add(
                0,
                AdContainerItem(
                    adapter.firstPageNumber + 1,
                    adapter.firstAdView, adapter.firstAdState, pickedItems
                )
            )
        }
        if (!hideAds && uiState.secondViewState == ViewState.VIEW) {
            val pickedItems = recommendations?.let { RecommendationPicks.nextThree(adapter.recommendationOffset, it) }
            items.add(
                0,
                AdContainerItem(
                    adapter.firstPageNumber + 1,
                    adapter.secondAdView, adapter.secondAdState, pickedItems
                )
            )
        }
        val infoPageNumber = adapter.firstPageNumber + 1
        // pageLayout is matched against each PageMode code; if none matches, the info item is
        // treated as single-page.
        val pageMode = PageMode.values().firstOrNull { it.code == adapter.pageLayout }
        items.add(
            0,
            InfoItem(
                infoPageNumber,
                adapter.isComic,
                pageMode?.isDouble() ?: false,
                adapter.featureFlag,
                adapter.isSubscribed,
                adapter.nextEpisode,
                adapter.nextComic,
                adapter.pointInfo,
                adapter.uiState
            )
        )
        // The previous spacer is appended while the next spacer goes to the front. The final order
        // is: next spacer, info item, second and first ad containers, trailing ads, coupon button,
        // pages, leading ads, previous spacer.
        if (hasPrev) {
            items.add(SpacerItem(4))
        }
        if (hasNext) {
            items.add(0, SpacerItem(5))
        }
        // The list was changed in place, so the adapter is told to redraw everything before the
        // ad-page patches below.
        adapter.notifyDataSetChanged()

        setupPlayerListener(adapter)

        // Values held by the fragment are copied onto both the adapter and its ad page item, with
        // a notify after each change, so a rebuild keeps data that arrived before this adapter
        // existed.
        adapter.nextEpisode = nextEpisode
        adapter.findAdPage()?.let {
            it.nextEpisode = nextEpisode
            adapter.notifyAdPage()
        }
        adapter.nextComic = nextComic
        adapter.findAdPage()?.let {
            it.nextComic = nextComic
            adapter.notifyAdPage()
        }
        adapter.pointInfo = pendingState
        adapter.findAdPage()?.let {
            it.pointInfo = pendingState
            adapter.notifyAdPage()
        }
        // favoriteStatus is applied only when pageAdInfo is non-null and an ad page exists.
        pageAdInfo?.let {
            val item = adapter.findAdPage()
            if (item != null) {
                item.favoriteStatus = it
                adapter.notifyAdPage()
            }
        }

        // setupAdapter runs on every refresh, so the old listener is removed first; otherwise each
        // rebuild would stack another listener and each page change would be handled repeatedly.
        pageChangeListener?.let { (binding.fifth as HorizontalViewerViewPager).removeOnPageChangeListener(it) }
        pageChangeListener = ViewerPageChangeListener(this).also {
            (binding.fifth as HorizontalViewerViewPager).addOnPageChangeListener(it)
        }
        (binding.fifth as HorizontalViewerViewPager).requestToHideIndicator = ViewerCallback(2, this)
        (binding.fifth as HorizontalViewerViewPager).requestToNextEpisode = ViewerCallback(3, this)

        // Moves the pager to the item holding startIndex before the page controller is set up from
        // the new adapter.
        onPageSwitched(startIndex)

        (binding.second as ViewerDirectionIndicatorView).apply {
            // The direction indicator is set up only after the matching tutorial, for comics or
            // for episodes, has been viewed.
            if (isComic()) {
                if (AppPreferences.viewerComicTutorialViewed) {
                    setupDirectionIndicator(this)
                }
            } else {
                if (AppPreferences.viewerTutorialViewed) {
                    setupDirectionIndicator(this)
                }
            }
        }

        setupPageController(getHorizontalAdapter().firstPageNumber, getHorizontalAdapter().countVisiblePages())

        // When the reported page number equals the controller's internal page count, page-change
        // handling is run explicitly with the clamped position and false.
        if (currentPageIndex == pageController.internalPageCount) {
            onPageChanged(
                startIndex,
                getHorizontalAdapter().clampPosition(startIndex),
                false
            )
        }
    }

    override val pageController: PageController
        get() = binding.third as PageController

    /**
     * Page number of the item the pager currently shows, not that item's index in the list.
     */
    override val currentPageIndex: Int
        get() = getHorizontalAdapter().pages[(binding.fifth as HorizontalViewerViewPager).currentItem].pageNumber

    /**
     * Both navigation hooks return the position unchanged in this viewer.
     */
    override fun previousPage(position: Int): Int {
        return position
    }

    override fun nextPage(position: Int): Int {
        return position
    }

    override val viewerDirection: Orientation
        get() = direction

    /**
     * step is 0 when the current item holds one page, 1 in landscape otherwise, and 0 in portrait.
     * Example: with 2 ads and 10 pages, landscape showing a pair gives 2 + 10 - 1 = 11 as the ad
     * position, while portrait gives 12.
     */
    override fun isAdPosition(position: Int): Boolean {
        val currentItem = getHorizontalAdapter().currentPage
        val step = if (currentItem != null && currentItem.pageCount == 1) {
            0
        } else if (currentPage == 2) {
            1
        } else {
            0
        }
        val ad = (episode?.advertisements?.size ?: 0)
        val last = if (isComic()) {
            comicPages?.size ?: 0
        } else {
            episodePages?.size ?: 0
        }
        return position == ad + last - step
    }

    /**
     * Both page loads rebuild from startPage; setupAdapter reads the stored comicPages or
     * episodePages rather than the argument.
     */
    override fun onComicPagesLoaded(pages: Array<ComicPage>) {
        setupAdapter(startPage)
    }

    override fun onEpisodePagesLoaded(pages: Array<EpisodePage>) {
        setupAdapter(startPage)
    }

    /**
     * Patches the ad page's favorite status, then redraws every item; does nothing while no
     * adapter is installed.
     */
    override fun onCurrentInfoChanged(status: FavoriteState) {
        if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
            val adapter = getHorizontalAdapter()
            adapter.findAdPage()?.let {
                it.favoriteStatus = status
                adapter.notifyAdPage()
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDataRefresh() {
        setupAdapter(startPage)
    }

    /**
     * Stores the next volume on the adapter and on the ad page item, if there is one, without a
     * rebuild.
     */
    override fun onNextComicChanged(composable: NextVolumeInfo) {
        if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
            val adapter = getHorizontalAdapter()
            adapter.nextComic = composable
            adapter.findAdPage()?.let {
                it.nextComic = composable
                adapter.notifyAdPage()
            }
        }
    }

    /**
     * Same pattern as onNextComicChanged, for the next episode's read parameters.
     */
    override fun onNextEpisodeChanged(info: EpisodeReadParams) {
        if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
            val adapter = getHorizontalAdapter()
            adapter.nextEpisode = info
            adapter.findAdPage()?.let {
                it.nextEpisode = info
                adapter.notifyAdPage()
            }
        }
    }

    override fun onPrevComicChanged(value: NamedValue) {

    }

    override fun onPrevEpisodeChanged(value: IntPair) {

    }

    override fun onSupportStatusChanged(
        previous: CouponStatus?,
        status: CouponStatus
    ) {
        // A null previous status means an episode setupAdapter call may have stopped early for
        // lack of a status, so a full rebuild runs. Otherwise only the coupon item's status
        // changes and its holder is rebound, and nothing is rebound when lottiePageHolder is null.
        if (previous == null) {
            setupAdapter(startPage)
        } else {
            if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
                val adapter = getHorizontalAdapter()
                val couponItem = adapter.pages.find { it is ButtonItem } as? ButtonItem
                if (couponItem != null) {
                    couponItem.status = status
                    adapter.lottiePageHolder?.lottieItemHolder?.bindLottiePage(couponItem)
                }
            }
        }
    }

    override fun onPageReset() {
        setupAdapter(startPage)
    }

    override fun onEpisodeChanged(info: EpisodeAdvertisementInfo) {
        setupAdapter(startPage)
    }

    /**
     * Patches pointInfo on the adapter and its ad page, then redraws all items.
     */
    override fun onPendingStateChanged(value: TitleFavoriteInfo?) {
        if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
            val adapter = getHorizontalAdapter()
            adapter.pointInfo = value
            adapter.findAdPage()?.let {
                it.pointInfo = value
                adapter.notifyAdPage()
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun loadPageData() {
        // When skipReset is set, the base load is skipped once and the next-page indicator shows
        // unless navigation is reversed. The flag is then cleared so the following call loads
        // normally.
        if (!skipReset) {
            super.loadPageData()
        } else {
            with(pageController) {
                if (!reverseNavigation) {
                    showNextIndicator()
                }
            }
            skipReset = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The old orientation is captured before super runs; the rebuild happens only when the
        // orientation really changed and an adapter exists.
        val orientation = currentPage
        super.onConfigurationChanged(newConfig)
        if (orientation != newConfig.orientation) {
            // Updated before setupAdapter because that method picks single or two-page mode from
            // currentPage.
            currentPage = newConfig.orientation
            if ((binding.fifth as HorizontalViewerViewPager).adapter != null) {
                // currentPageIndex is read from the old adapter before it is replaced, so the same
                // page number is reopened in the new layout.
                setupAdapter(currentPageIndex)
                getHorizontalAdapter().notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the required views by hand; any missing one throws a NullPointerException naming
        // its resource ID, so the layout must contain all four.
        val view = inflater.inflate(R.layout.fragment_horizontal_viewer, container, false)
        val direction_indicator = ViewBindings.findChildViewById<ViewerDirectionIndicatorView>(view, R.id.direction_indicator)
        if (direction_indicator != null) {
            val fragment_bottom_toolbar = ViewBindings.findChildViewById<PageController>(view, R.id.fragment_bottom_toolbar)
            if (fragment_bottom_toolbar != null) {
                val fragment_tutorial = ViewBindings.findChildViewById<TutorialView>(view, R.id.fragment_tutorial)
                if (fragment_tutorial != null) {
                    val view_horizontal_view_pager = ViewBindings.findChildViewById<HorizontalViewerViewPager>(view, R.id.view_horizontal_view_pager)
                    if (view_horizontal_view_pager != null) {
                        // The indicator lands in binding.second, the bottom toolbar in third, the
                        // tutorial in fourth and the pager in fifth; pageController and every
                        // pager access rely on that order.
                        binding = ViewBindingHolder(
                            view as ConstraintLayout,
                            direction_indicator,
                            fragment_bottom_toolbar,
                            fragment_tutorial,
                            view_horizontal_view_pager,
                            5
                        )
                        return view
                    }
                    else {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.view_horizontal_view_pager)
                        )
                    }
                }
                else {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_tutorial)
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.fragment_bottom_toolbar)
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.direction_indicator)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A player-aware adapter is unbound first, then the pager's adapter is cleared so the
        // adapter != null checks in the callbacks skip work until the next setup.
        val playerAdapter = (binding.fifth as HorizontalViewerViewPager).adapter as? PlayerListener
        playerAdapter?.let { unbindPlayer(it) }
        (binding.fifth as HorizontalViewerViewPager).adapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds currentPage with the starting orientation so setupAdapter and isAdPosition can
        // tell landscape from portrait before any configuration change.
        currentPage = resources.configuration.orientation

        (binding.fifth as HorizontalViewerViewPager).onTapCenter = ViewerCallback(4, this)
    }

    /**
     * Translates a page number into a pager item index; when no item holds that page, the pager
     * stays where it is.
     */
    override fun onPageSwitched(position: Int) {
        getHorizontalAdapter().findItemIndexAt(position)?.let {
            (binding.fifth as HorizontalViewerViewPager).currentItem = it
        }
    }
}
