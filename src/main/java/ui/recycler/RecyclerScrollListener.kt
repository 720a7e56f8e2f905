package ui.recycler

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener(
    val owner: ButtonClickListener
) : RecyclerView.OnScrollListener() {

    /**
     * Each scroll delta is passed to the owner's handleScroll, and scroll-state changes are
     * ignored.
     */
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        owner.handleScroll(dy)
    }

    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {}

}
