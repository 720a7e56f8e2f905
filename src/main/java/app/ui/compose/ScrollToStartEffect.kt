/*
 * Jumps the given scroll state to position zero without animation, and can only be called from a
 * coroutine.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState

suspend fun ScrollToStartEffect(
    state: ScrollState,
) {
    state.scrollTo(0)
}
