/*
 * Ties a banner RecyclerView's scroll states to its auto-scroll pattern: a drag pauses
 * auto-scrolling, settling posts a realignment, and idle resumes it. With no pattern set, every
 * state change is ignored.
 */
package app.top.banner

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView

class AutoScrollListener(val view: AutoScrollRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val autoScrollPattern = view.autoScrollPattern
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> autoScrollPattern?.pauseScroll(view)
            RecyclerView.SCROLL_STATE_SETTLING -> autoScrollPattern?.postRealign(view)
            RecyclerView.SCROLL_STATE_IDLE     -> autoScrollPattern?.resumeScroll(view)
        }
    }
}
