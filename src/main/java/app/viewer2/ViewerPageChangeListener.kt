/*
 * Drives the horizontal viewer's side effects from ViewPager callbacks. onPageSelected compares
 * the pager's current item with owner.pendingPageIndex. For episode-boundary pages (types 4 and 5)
 * it requests the previous or next episode once, then schedules a bounce back. For other pages it
 * logs by the type of the last shown page, records the opened page, reports the change and may
 * show a tutorial once. onPageScrollStateChanged sets owner.isPendingReload for a drag followed by
 * a settle, and the episode swipe callbacks receive that flag.
 */
package app.viewer2

import analytics.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPreferences
import app.viewer.item.AdItem
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ViewerPageChangeListener(
    private val owner: HorizontalViewerFragment
) : ViewPager.OnPageChangeListener {

    /**
     * Set when an episode move is requested and cleared only when a non-boundary page is selected,
     * so repeated boundary selections request the move just once.
     */
    private var pendingAction: Boolean = false
    /**
     * Lets this listener instance show a tutorial at most once, whatever the stored preference
     * says afterwards.
     */
    private var tutorialPending: Boolean = true

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // not used
    }

    override fun onPageSelected(position: Int) {
        // Returns before touching binding or the view lifecycle when the fragment has no view.
        if (owner.view == null) {
            return
        }

        // lastPosition: the currently visible page in the ViewPager
        val lastPosition = (owner.binding.fifth as HorizontalViewerViewPager).currentItem
        // lastIndex: the logical page index of that page
        val adapter = owner.getHorizontalAdapter()
        // Maps the pager position to the page's logical number; lastValid is that number clamped
        // by the adapter.
        val lastIndex = adapter.pages[lastPosition].pageNumber
        val lastValid = adapter.clampPosition(lastIndex)
        val previousIndex = owner.pendingPageIndex

        // A selection whose current item equals the recorded index is ignored, and
        // pendingPageIndex stays unchanged; e.g. recorded 3 and current item 3 returns here.
        if (lastPosition == previousIndex) {
            return
        }

        // currentPage: the page to be shown next
        val currentPage = adapter.pages[position]

        // The branch depends on the type of the page being selected, not on the last shown page.
        when (currentPage.pageType) {
            4 -> {
                // move to prev episode
                if (!pendingAction) {
                    pendingAction = true
                    owner.viewModel.goToPreviousEpisode(owner.viewLifecycleOwner)
                    owner.onSwipePrev(owner.isPendingReload)
                }
                // after a second, return to the previous page if the pager is still here
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    // Example: lastPosition 7 and previousIndex 6; if the pager is still on 7
                    // after one second, it is set back to 6.
                    delay(1_000L)
                    if ((owner.binding.fifth as HorizontalViewerViewPager).currentItem == lastPosition) {
                        (owner.binding.fifth as HorizontalViewerViewPager).currentItem = previousIndex
                    }
                }
            }
            5 -> {
                // move to next episode
                owner.skipReset = true
                if (!pendingAction) {
                    pendingAction = true
                    owner.viewModel.goToNextEpisode(owner.viewLifecycleOwner)
                    owner.onSwipeNext(owner.isPendingReload)
                }
                // after a second, return to the previous page if the pager is still here
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    delay(1_000L)
                    if ((owner.binding.fifth as HorizontalViewerViewPager).currentItem == lastPosition) {
                        (owner.binding.fifth as HorizontalViewerViewPager).currentItem = previousIndex
                    }
                }
            }
            else -> {
                // when the event differs depending on the last shown page
                when (adapter.getItemTypeAt(lastIndex)) {
                    // These three item types log an ad click, but only when the adapter finds an
                    // item index for lastIndex.
                    1, 8, 9 -> {
                        adapter.findItemIndexAt(lastIndex)?.let {
                            owner.logAdClick((adapter.pages[it] as AdItem).id)
                        }
                    }
                    2 -> {
                        owner.trackEvent(
                            AnalyticsEvent.SV_VIEWER_SUPPORT,
                            linkedMapOf("title" to owner.titleId)
                        )
                    }
                    3 -> {
                        owner.logCompleted()
                    }
                    6 -> {
                        owner.logStaticAd()
                    }
                }
                // Leaving the boundary pages re-arms the episode requests above.
                pendingAction = false

                // Comic pages also save read progress; other pages only record the opened episode
                // page.
                if (owner.isComic()) {
                    owner.viewModel.openComicPage(lastIndex)
                    owner.saveReadProgress(lastIndex)
                } else {
                    owner.viewModel.openEpisodePage(lastIndex)
                }

                val pageIsReadable = adapter.getItemTypeAt(lastIndex) == 0
                owner.onPageChanged(lastIndex, lastValid, pageIsReadable)

                if (owner.isComic()) {
                    // show comic tutorial
                    if (tutorialPending && !AppPreferences.viewerComicTutorialViewed) {
                        (owner.binding.fourth as TutorialView).show(owner.isComic())
                        (owner.binding.fourth as TutorialView).onTutorialFinishedListener = ViewerCallback(0, owner)
                        // The finished listener (kind 0 for comics, 1 otherwise) restarts the
                        // direction indicator once the tutorial ends.
                        tutorialPending = false
                    }
                } else {
                    // show non-comic tutorial
                    if (tutorialPending && !AppPreferences.viewerTutorialViewed) {
                        (owner.binding.fourth as TutorialView).show(owner.isComic())
                        (owner.binding.fourth as TutorialView).onTutorialFinishedListener = ViewerCallback(1, owner)
                        tutorialPending = false
                    }
                }
            }
        }

        // Recorded for boundary pages too, so the bounce-back target and the early-return check
        // use the latest selection.
        owner.pendingPageIndex = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        // A drag that turns into settling means the swipe was released with motion, which marks a
        // pending reload.
        if (owner.lastOrientation == ViewPager.SCROLL_STATE_DRAGGING
            && state == ViewPager.SCROLL_STATE_SETTLING
        ) {
            owner.isPendingReload = true
        }
        // Every state other than settling clears the flag, so it stays true only during the settle
        // that follows a drag.
        if (state != ViewPager.SCROLL_STATE_SETTLING) {
            owner.isPendingReload = false
        }
        // Keeps the scroll state so the next call can detect the dragging-to-settling transition.
        owner.lastOrientation = state
    }
}
