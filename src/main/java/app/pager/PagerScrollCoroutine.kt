package app.pager

import androidx.compose.foundation.pager.PagerState as PagerStateImpl

/**
 * Suspend body launched to move [pagerState] to [page].
 */
class PagerScrollCoroutine(
    val pagerState: PagerStateImpl,
    val page: Int,
) {

    /**
     * Must be called from a coroutine; it suspends until PagerState.g returns.
     */
    suspend operator fun invoke() {
        pagerState.scrollToPage(page)
    }

}
