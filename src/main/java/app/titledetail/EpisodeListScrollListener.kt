/*
 * Reports scroll state to the view model: IDLE when scrolling settles or a callback brings no
 * vertical movement, SCROLLING otherwise. While fragment.firstRequest is set, no state is
 * reported. The flag is cleared once position headTitle is no longer strictly between the first
 * and last visible items.
 */
package app.titledetail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.EpisodeScrollState

class EpisodeListScrollListener(private val fragment: TitleDetailEpisodeListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.viewModel.setScrollState(EpisodeScrollState.IDLE)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.firstRequest) {
            val targetPosition = fragment.headTitle
            // With items 3–9 visible, a headTitle of 5 returns early and keeps the flag set, while
            // a headTitle of 9 is not strictly inside and clears it.
            if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > targetPosition
                && targetPosition > (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            ) return
            fragment.firstRequest = false
        } else if (dy == 0) {
            fragment.viewModel.setScrollState(EpisodeScrollState.IDLE)
        } else {
            fragment.viewModel.setScrollState(EpisodeScrollState.SCROLLING)
        }
    }
}
