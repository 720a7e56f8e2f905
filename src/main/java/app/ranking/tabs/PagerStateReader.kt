/*
 * Each call reads the pager state live, so a snapshotFlow built on this reader re-emits whenever
 * the chosen value changes.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableIntStateOf

// Reads the pager value selected by kind.
internal class PagerStateReader(
    private val pagerState: PagerState,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            2 -> pagerState.currentPage
            3 -> mutableIntStateOf(pagerState.currentPage)
            // True while the pager sits between pages, for example at offset 0.5 mid-swipe, and
            // false when it rests on a page.
            1 -> pagerState.currentPageOffsetFraction != 0f
            0 -> pagerState.u.value.toInt()
            else -> pagerState.currentPage
        }
    }
}
