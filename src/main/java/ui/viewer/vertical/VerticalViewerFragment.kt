/*
 * Displays comic or episode pages in a vertically scrolling RecyclerView, built on
 * BaseViewerFragment. setupViewer tears down and rebuilds the adapter, layout manager, tutorial,
 * direction indicator and page controller. It runs when pages load, data refreshes, the page
 * resets, the episode changes, the first support status arrives, and the orientation changes.
 * Smaller updates (favorite state, next comic or episode, pending state, later support-status
 * changes) patch the existing adapter and its info item instead. The view binding is created in
 * onCreateView and cleared in onDestroyView. Every binding!! access assumes it runs in between.
 */
package ui.viewer.vertical

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.databinding.FragmentViewerVerticalBinding as ViewHolderBinding
import app.data.history.CouponStatus
import app.data.history.EpisodeAdvertisementInfo
import app.data.history.EpisodeReadParams
import app.data.history.FavoriteState
import app.data.history.FeatureFlag
import app.data.history.IntPair
import app.data.history.NamedValue
import app.data.history.NextVolumeInfo
import app.data.history.Orientation
import app.data.history.TitleFavoriteInfo
import app.prefs.AppPreferences
import app.ui.viewer.BaseViewerFragment
import app.player.PlayerListener
import app.viewer.item.ButtonItem as SupportStatusItem
import app.viewer.item.ViewerItem
import app.viewer.vertical.ViewerAdapter as VerticalViewerRecyclerViewAdapter
import app.viewer.vertical.scrollCoroutine
import app.util.EnumUtils
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerticalViewerFragment : BaseViewerFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView. After that, every binding!! below
     * throws.
     */
    private var binding: ViewHolderBinding? = null

    private val direction = Orientation.VERTICAL

    /**
     * Re-read on every access, so it always returns the adapter that setupViewer installed most
     * recently. It throws if the recycler has no adapter or one of another type.
     */
    private val viewerAdapter: VerticalViewerRecyclerViewAdapter
        get() = binding!!.recycler.adapter as VerticalViewerRecyclerViewAdapter


    override val viewerDirection: Orientation
        get() = direction
    override val pageController: PageController
        get() = binding!!.pageController
    override val currentPageIndex: Int
        get() = binding!!.recycler.currentItemIndex

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Stores the Configuration orientation value. onConfigurationChanged compares it with the
        // new one to detect a rotation.
        currentPage = resources.configuration.orientation

        // When the item at the current index shows the page controller, a centre tap hides it and
        // reports a move to the next page. INVISIBLE is used so the controller keeps its layout
        // space. Otherwise the controller is set GONE. With no matching adapter, the tap only
        // shows the next indicator.
        binding!!.recycler.onTapCenter = {
            (binding!!.recycler.adapter as? VerticalViewerRecyclerViewAdapter)?.let { adapter ->

                if (ViewerItem.showsPageController(adapter.getItemViewType(currentPageIndex))) {
                    pageController.visibility = View.INVISIBLE
                    // onPageChanged receives both the raw index + 1 and the adapter's
                    // clampPosition of it.
                    val nextPageIndex = adapter.clampPosition(currentPageIndex + 1)

                    // moveToSuggest is true only when the current item's view type is 0.
                    val moveToSuggest =
                        adapter.getItemViewType(currentPageIndex) == 0

                    onPageChanged(currentPageIndex + 1, nextPageIndex, moveToSuggest)
                    pageController.showNextIndicator()
                } else {
                    pageController.visibility = View.GONE
                }
            } ?: pageController.showNextIndicator()
        }

        binding!!.recycler.isNestedScrollingEnabled = false
    }

    /**
     * position is one more than the item index: onPageSwitched(position - 1) below selects the
     * item, so position 5 lands on index 4.
     */
    private fun setupViewer(position: Int) {
        // If the pages for the current mode have not loaded, the method returns without building
        // anything. A later load callback calls it again.
        val pages = if (isComic()) {
            comicPages?.let {
                comicPagesToItems(it)
            } ?: return
        } else {
            episodePages?.let {
                episodePagesToItems(it)
            } ?: return
        }

        // Comics always use NOT_APPLICABLE. Episodes need a known supportStatus, or the build
        // waits for onSupportStatusChanged.
        val supportStatus = if (isComic()) CouponStatus.NOT_APPLICABLE else supportStatus ?: return

        if (isSeries() && episodeList == null) {
            return
        }

        val title = title ?: return
        val episode = episode ?: return

        // Looks up the FeatureFlag whose code matches the selected page data. Zoom is reset so the
        // new adapter starts unscaled.
        val feature = EnumUtils.findByCode(viewModel.selectedPageData.value as Int?, FeatureFlag.values())
        binding!!.recycler.setZoom(1.0f)

        val adapter = VerticalViewerRecyclerViewAdapter(
            isComic(),
            viewModel.isTrialMode(),
            pages,
            episode,
            supportStatus,
            title.magazineCategory ?: 0,
            isFreeMode(),
            feature,
            viewLifecycleOwner,
            maxAdView1,
            viewModel.isHeaderVisible,
            maxAdView2,
            viewModel.isFooterVisible,
            viewModel.tagList
        )
        binding!!.recycler.adapter = adapter

        // Each edge callback exists only when there is a previous or next item. The layout manager
        // allows overscroll past an edge only when that edge has a callback, and the callback
        // moves the view model to the neighbouring episode.
        val edgeEffect: (() -> Unit)? = if (hasPrevItem()) {
            {
                viewModel.goToPreviousEpisode(viewLifecycleOwner)
                onSwipePrev(true)
            }
        } else null
        val endEdgeEffect: (() -> Unit)? = if (hasNextItem()) {
            {
                viewModel.goToNextEpisode(viewLifecycleOwner)
                onSwipeNext(true)
            }
        } else null

        val layoutManager = SwipeVerticalLayoutManager(requireContext()).apply {
            allowPositiveOffset = edgeEffect != null
            allowNegativeOffset = endEdgeEffect != null

            topEdgeEffect = edgeEffect
            bottomEdgeEffect = endEdgeEffect
        }
        binding!!.recycler.layoutManager = layoutManager

        val viewerAdapter = viewerAdapter

        // The player listener is attached to the freshly created adapter, so the adapter replaced
        // by this rebuild is no longer the one set up.
        setupPlayerListener(viewerAdapter)

        // The next episode and next comic are copied into both the adapter and its info item, and
        // the info item is redrawn after each change.
        viewerAdapter.let {
            it.nextEpisode = nextEpisode
            it.infoItem?.let { item ->
                item.nextEpisode = nextEpisode
                viewerAdapter.refreshInfoItem()
            }
        }

        viewerAdapter.let {
            it.nextComic = nextComic
            it.infoItem?.let { item ->
                item.nextComic = nextComic
                viewerAdapter.refreshInfoItem()
            }
        }

        viewerAdapter.pendingState = pendingState
        viewerAdapter.infoItem?.run {
            viewerAdapter.refreshInfoItem()
        }

        // pageAdInfo is stored into the info item's favoriteStatus, as onCurrentInfoChanged does
        // later.
        pageAdInfo?.let {
            viewerAdapter.infoItem?.let { item ->
                item.favoriteStatus = it
                viewerAdapter.refreshInfoItem()
            }
        }

        // Shows the next indicator only when the view still exists and the controller's
        // reverseNavigation is set.
        binding!!.recycler.requestToHideIndicator = {
            if (view != null && pageController.reverseNavigation) {
                pageController.showNextIndicator()
            }
        }

        // Reaching the last internal page of the page controller triggers loadPageData.
        binding!!.recycler.onPageChanged = { i ->
            if (i == pageController.internalPageCount - 1) {
                loadPageData()
            }
        }

        // Comics and episodes have separate tutorial flags, so each tutorial shows once per kind.
        // The finish listener uses binding?. because it can fire after the view is destroyed.
        if (isComic()) {
            if (!AppPreferences.viewerComicTutorialViewed) {
                binding!!.tutorialView.show(isComic())

                binding!!.tutorialView.onTutorialFinishedListener = {
                    binding?.directionIndicator?.direction = direction
                    binding?.directionIndicator?.startIndicatorAnimation(lifecycleScope)
                }
            }
        } else {
            if (!AppPreferences.viewerTutorialViewed) {
                binding!!.tutorialView.show(isComic())

                binding!!.tutorialView.onTutorialFinishedListener = {
                    binding?.directionIndicator?.direction = direction
                    binding?.directionIndicator?.startIndicatorAnimation(lifecycleScope)
                }
            }
        }

        // Selects the starting item before any saved scroll position is restored.
        onPageSwitched(position - 1)

        // Jump back to the position saved before a configuration change
        val recycler = binding!!.recycler
        val pendingIndex = recycler.pendingIndex
        if (pendingIndex != 0) {
            recycler.currentItemIndex = pendingIndex
            // The scroll is launched on the main dispatcher and runs after this call, once the new
            // adapter and layout manager are in place. scrollOffset is a fraction of the item's own
            // height, which scrollCoroutine applies once the item is laid out (-0.25 on a 2600 px
            // item gives a top of -650); it reads pendingIndex, so that is cleared only afterwards.
            MageApplication.getInstance().applicationScope.launch(Dispatchers.Main) {
                scrollCoroutine(recycler)
                recycler.pendingIndex = 0
            }
        }

        // The indicator starts here only if the tutorial was already seen. Otherwise the
        // tutorial's finish listener starts it.
        binding!!.directionIndicator.let { indicator ->
            if (isComic()) {
                if (AppPreferences.viewerComicTutorialViewed) {
                    setupDirectionIndicator(indicator)
                }
            } else {
                if (AppPreferences.viewerTutorialViewed) {
                    setupDirectionIndicator(indicator)
                }
            }
        }

        // The page controller is sized from this adapter's item count and total content height.
        setupPageController(
            viewerAdapter.items.size,
            viewerAdapter.contentHeight
        )

        // If the viewer already starts on the last page, the page change is reported now rather
        // than waiting for a scroll.
        if (currentPageIndex == pageController.internalPageCount - 1) {
            onPageChanged(position, viewerAdapter.clampPosition(position), false)
        }

        // A multi-finger gesture re-arms the direction indicator. While the tutorial is visible it
        // stops there. Otherwise every item is rebound.
        binding!!.multiFingerLayout.setListener {
            val viewerAdapter = viewerAdapter
            setupDirectionIndicator(binding!!.directionIndicator)
            if (binding!!.tutorialView.isVisible) return@setListener

            binding!!.recycler.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The passed array is not used here. setupViewer reads comicPages and episodePages itself.
     */
    override fun onComicPagesLoaded(comicPages: Array<ComicPage>) {
        setupViewer(startPage)
    }

    override fun onEpisodePagesLoaded(episodePages: Array<EpisodePage>) {
        setupViewer(startPage)
    }

    /**
     * Patches the favorite state into the existing info item and rebinds all items. Without an
     * adapter this does nothing.
     */
    override fun onCurrentInfoChanged(favoriteStatus: FavoriteState) {
        binding!!.recycler.adapter?.let {
            val viewerAdapter = viewerAdapter
            viewerAdapter.infoItem?.let { item ->
                item.favoriteStatus = favoriteStatus
                viewerAdapter.refreshInfoItem()
            }
            viewerAdapter.notifyDataSetChanged()
        }
    }

    override fun onDataRefresh() {
        setupViewer(startPage)
    }

    override fun onNextComicChanged(nextComic: NextVolumeInfo) {
        binding!!.recycler.adapter?.let {
            val viewerAdapter = viewerAdapter
            viewerAdapter.nextComic = nextComic
            viewerAdapter.infoItem?.let { item ->
                item.nextComic = nextComic
                viewerAdapter.refreshInfoItem()
            }
        }
    }

    override fun onNextEpisodeChanged(nextEpisode: EpisodeReadParams) {
        binding!!.recycler.adapter?.let {
            val viewerAdapter = viewerAdapter
            viewerAdapter.nextEpisode = nextEpisode
            viewerAdapter.infoItem?.let { item ->
                item.nextEpisode = nextEpisode
                viewerAdapter.refreshInfoItem()
            }
        }
    }

    /**
     * Previous neighbours matter only for the top edge callback, which setupViewer computes from
     * hasPrevItem.
     */
    override fun onPrevComicChanged(prevComic: NamedValue) {
        // ignore
    }

    override fun onPrevEpisodeChanged(prevEpisode: IntPair) {
        // ignore
    }

    /**
     * A null old status means setupViewer returned early for lack of one, so a full build runs.
     * Otherwise only the first SupportStatusItem is updated, and only its position is notified.
     */
    override fun onSupportStatusChanged(old: CouponStatus?, newStatus: CouponStatus) {
        if (old == null) {
            setupViewer(startPage)
        } else {
            binding!!.recycler.adapter?.let {
                val viewerAdapter = viewerAdapter
                val items = viewerAdapter.items
                items
                    .find { ent -> ent is SupportStatusItem }
                    ?.let { item ->
                        (item as SupportStatusItem).status = newStatus
                        viewerAdapter.notifyItemChanged(items.indexOf(item))
                    }
            }
        }
    }

    override fun onPageReset() {
        setupViewer(startPage)
    }

    override fun onEpisodeChanged(viewerMiscellaneousEntity: EpisodeAdvertisementInfo) {
        setupViewer(startPage)
    }

    /**
     * The pending state goes to the adapter, the info item is redrawn if present, and then all
     * items are rebound.
     */
    override fun onPendingStateChanged(state: TitleFavoriteInfo?) {
        binding!!.recycler.adapter?.let {
            viewerAdapter.pendingState = state
            if (viewerAdapter.infoItem != null) {
                viewerAdapter.refreshInfoItem()
            }

            viewerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * oldPage is read before super runs, so the comparison uses the orientation that was active
     * before this change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val oldPage = currentPage
        super.onConfigurationChanged(newConfig)
        val newPage = newConfig.orientation
        if (oldPage != newPage) {
            currentPage = newPage
            binding!!.recycler.adapter?.let {
                val recycler = binding!!.recycler
                // A zero fractionalIndex is replaced by the middle of the current item, so index 3
                // becomes 3.5.
                if (recycler.fractionalIndex == 0.0f) {
                    recycler.fractionalIndex = recycler.currentItemIndex + 0.5f
                }

                val lm = recycler.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    val position = lm.findFirstVisibleItemPosition()
                    val v = lm.findViewByPosition(position)

                    // A zero height would make the division infinite or NaN, so no offset is saved
                    // then. The fraction keeps the position independent of the new item height: a
                    // top of -650 on a 2600 px item gives -0.25.
                    if (v != null && v.measuredHeight != 0) {
                        recycler.pendingIndex = position
                        recycler.scrollOffset = (v.top / v.measuredHeight.toFloat())
                    }
                }

                // Passing currentPageIndex + 1 makes onPageSwitched select the same index again in
                // the rebuilt viewer.
                setupViewer(currentPageIndex + 1)
            }
        }
    }

    override fun onPageSwitched(page: Int) {
        binding!!.recycler.currentItemIndex = page
    }

    /**
     * Builds the binding by hand. Each required child is looked up in turn, and missingId tracks
     * the current lookup so the exception names the first view that is absent. The root serves as
     * both the binding root and the multi-finger layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_viewer_vertical, container, false)
        var missingId = R.id.direction_indicator
        val directionIndicator = ViewBindings.findChildViewById<ViewerDirectionIndicatorView>(view, missingId)
        if (directionIndicator != null) {
            missingId = R.id.page_controller
            val pageController = ViewBindings.findChildViewById<PageController>(view, missingId)
            if (pageController != null) {
                missingId = R.id.recycler
                val recycler = ViewBindings.findChildViewById<VerticalViewerRecyclerView>(view, missingId)
                if (recycler != null) {
                    missingId = R.id.tutorial_view
                    val tutorialView = ViewBindings.findChildViewById<TutorialView>(view, missingId)
                    if (tutorialView != null) {
                        val root = view as VerticalViewerMultiFingerDetectLayout
                        binding = ViewHolderBinding(
                            root,
                            directionIndicator,
                            pageController,
                            recycler,
                            tutorialView,
                            root,
                            5
                        )
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Unbinds the player from the adapter if it implements PlayerListener. The adapter is then
     * removed so the recycler drops it, and binding is cleared last because the steps before still
     * read it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.recycler.adapter as? PlayerListener)?.let { unbindPlayer(it) }
        binding!!.recycler.adapter = null
        binding = null
    }
}
