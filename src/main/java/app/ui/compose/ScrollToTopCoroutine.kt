/*
 * Passes 0, 0, 100 times listState.e.intValue, listState.s and listState.f to
 * LazyAnimateScrollKt.a; for example, e = 3 gives 300.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyAnimateScrollKt

suspend fun scrollToTop(listState: LazyGridState) {
    val offset = listState.e.intValue * 100
    val density = listState.f
    LazyAnimateScrollKt.a(
        0,
        0,
        offset,
        listState.s,
        density,
    )
}
