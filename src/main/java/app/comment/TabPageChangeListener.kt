/*
 * Maps the selected pager page to the comment sort order: page 0 gives popularity, page 1 newest,
 * and other positions leave the order unchanged.
 */
package app.comment

import androidx.viewpager2.widget.ViewPager2
import app.sort.SortOrder

class TabPageChangeListener(val fragment: EpisodeCommentFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val sortOrder = fragment.viewModel.commentLiveData
        if (position == 0) {
            sortOrder.value = SortOrder.POPULARITY
        } else if (position == 1) {
            sortOrder.value = SortOrder.NEWEST
        }
    }
}
