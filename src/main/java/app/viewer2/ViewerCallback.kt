/*
 * A callback with no arguments that acts on the owning HorizontalViewerFragment, with its
 * behaviour picked by the integer kind fixed at construction. Kinds 0 and 1 are the values
 * ViewerPageChangeListener sets as tutorial-finished listeners, and both restart the direction
 * indicator with the fragment's current direction. Every other kind adjusts the page controller or
 * moves to another episode.
 */
package app.viewer2

import androidx.lifecycle.lifecycleScope
import app.viewer.horizontal.ViewerPagerAdapter
import app.viewer.item.ViewerItem
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

class ViewerCallback(
    private val kind: Int,
    private val owner: HorizontalViewerFragment
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val indicator = owner.binding.second as ViewerDirectionIndicatorView
                indicator.direction = owner.viewerDirection
                indicator.startIndicatorAnimation(owner.lifecycleScope)
            }
            2 -> {
                // This only acts while the fragment still has a view and reverse navigation is on;
                // otherwise the call does nothing.
                if (owner.view != null && owner.pageController.reverseNavigation) {
                    owner.pageController.showNextIndicator()
                }
            }
            3 -> {
                // Returns before reading viewLifecycleOwner, because Android throws when it is
                // read while the fragment has no view.
                if (owner.view == null) return
                owner.viewModel.goToNextEpisode(owner.viewLifecycleOwner)
            }
            else -> {
                // The safe cast gives null when the pager has no ViewerPagerAdapter, and that case
                // only shows the next indicator.
                val pagerAdapter = (owner.binding.fifth as HorizontalViewerViewPager).adapter as? ViewerPagerAdapter
                if (pagerAdapter != null) {
                    if (ViewerItem.showsPageController(pagerAdapter.getItemTypeAt(owner.currentPageIndex))) {
                        // INVISIBLE keeps the controller's layout space, while the GONE branch
                        // below removes it from layout.
                        owner.pageController.visibility = android.view.View.INVISIBLE
                        val pos = pagerAdapter.clampPosition(owner.currentPageIndex)
                        // Item type 0 is the only type that is reported as readable to
                        // onPageChanged.
                        val isReadable = pagerAdapter.getItemTypeAt(owner.currentPageIndex) == 0
                        owner.onPageChanged(owner.currentPageIndex, pos, isReadable)
                        owner.pageController.showNextIndicator()
                    } else {
                        owner.pageController.visibility = android.view.View.GONE
                    }
                } else {
                    owner.pageController.showNextIndicator()
                }
            }
        }
    }
}
