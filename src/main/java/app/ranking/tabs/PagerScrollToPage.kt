/*
 * A suspending lambda that jumps the pager straight to the target page without animation and
 * returns once the move is done.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

internal class PagerScrollToPage(
    private val pagerState: PagerState,
    private val targetPage: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(targetPage)
    }
}
