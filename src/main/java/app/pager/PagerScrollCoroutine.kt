package app.pager

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerStateImpl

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
        PagerState.g(pagerState, page)
    }

}
