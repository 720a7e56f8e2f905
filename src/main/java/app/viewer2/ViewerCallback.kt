package app.viewer2

import androidx.lifecycle.lifecycleScope
import app.viewer.horizontal.ViewerPagerAdapter
import com.facebook.appevents.g

/**
 * Runs one of several viewer actions chosen by kind, so a single callable type can serve as the
 * listener for different events.
 */
class ViewerCallback(
    private val kind: Int,
    private val owner: HorizontalViewerFragment
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 do the same work: once a tutorial ends, restart the indicator
            // animation in the fragment's current direction.
            0, 1 -> {
                val b = owner.binding!!
                b.indicator.setDirection(owner.direction)
                b.indicator.startIndicatorAnimation(owner.lifecycleScope)
            }
            2 -> {
                if (owner.view != null && owner.pageController.reverseNavigation) {
                    owner.pageController.showNextIndicator()
                }
            }
            3 -> {
                // viewLifecycleOwner throws while the fragment has no view, so stop here.
                if (owner.view == null) return
                owner.viewModel.goToNextEpisode(owner.viewLifecycleOwner)
            }
            else -> {
                val pagerAdapter = owner.binding!!.viewPager.adapter as? ViewerPagerAdapter
                if (pagerAdapter != null) {
                    if (g.q(pagerAdapter.getItemTypeAt(owner.currentPageIndex))) {
                        owner.pageController.visibility = android.view.View.INVISIBLE
                        val pos = pagerAdapter.clampPosition(owner.currentPageIndex)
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
