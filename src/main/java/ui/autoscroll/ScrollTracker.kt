package ui.autoscroll

import androidx.recyclerview.widget.RecyclerView

class ScrollTracker(
    private val owner: AutoScroller
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // Keeps the last horizontal delta while auto scrolling is paused
        if (owner.paused) {
            owner.scrollOffset = dx
        }
    }
    /**
     * Scroll state changes are ignored. Only onScrolled deltas are recorded.
     */
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) = Unit
}
