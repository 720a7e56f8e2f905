/*
 * Calls nav.f(0) when isAnimate is true, otherwise nav.l(0, 0), suspending until that call
 * returns.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToStart(isAnimate: Boolean, nav: LazyListState) {
    if (isAnimate) {
        nav.f(0)
    } else {
        nav.l(0, 0)
    }
}
