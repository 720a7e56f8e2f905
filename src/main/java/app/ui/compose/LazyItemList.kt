/*
 * Lays out a horizontally draggable paged list with LazyLayout. PagedItemProvider supplies the
 * items and their content, and PagerMeasurePolicy measures them against the DragState.
 * anchoredDraggable feeds horizontal drags into that same state, and rememberListState creates the
 * DragState that callers pass back in.
 */
package app.ui.compose

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as b_2

object LazyItemList {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemsList(
        items: b_2<*>,
        dragState: DragState,
        modifier: Modifier = Modifier,
        content: @Composable (Any, Int) -> Unit
    ) {
        // The provider is remembered once, so on later recompositions the new items and content
        // are written into its state holders and no new provider is created.
        val itemProvider = remember { PagedItemProvider(items, content) }
        itemProvider.items.value = items
        itemProvider.itemContent.value = content

        val pageCount = itemProvider.itemCount
        // With zero or one item, nothing is laid out at all.
        if (pageCount < 2) return

        LazyLayout(
            itemProvider = { itemProvider },
            modifier = modifier
                .clipToBounds()
                .anchoredDraggable(dragState.dragState, Orientation.Horizontal)
                .fillMaxSize(),
            measurePolicy = PagerMeasurePolicy(dragState, itemProvider)
        )
    }

    @Composable
    fun rememberListState(
        dragState: Int,
        pageCount: Int
    ): DragState {
        val spec = spring<Float>()
        val density = LocalDensity.current
        // The DragState is built once and is not rebuilt when pageCount or density change. Its two
        // lambdas halve a distance and return 125 dp in pixels, for example 375 px at density 3.
        return remember {
            DragState(
                pageCount,
                { distance: Float -> distance * 0.5f },
                { with(density) { 125.dp.toPx() } },
                spec
            )
        }
    }
}
