package app.ui.compose

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import app.dialog.DialogActionLambda
import n9.b_2

object LazyItemList {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemsList(
        items: b_2,
        dragState: DragState,
        modifier: Modifier = Modifier,
        content: ComposableLambdaImpl
    ) {
        // The provider is remembered once with no keys. The latest items and content are therefore
        // written into it on every recomposition.
        val itemProvider = remember { PagedItemProvider(items, content) }
        itemProvider.items = items
        itemProvider.itemContent = content

        val pageCount = itemProvider.pageCount()
        // With fewer than two pages, nothing is laid out and no drag handling is attached.
        if (pageCount < 2) return

        LazyLayout(
            itemProvider = { itemProvider },
            modifier = modifier
                .clipToBounds()
                .anchoredDraggable(dragState.dragState, Orientation.Horizontal)
                .fillMaxSize()
        ) { constraints ->
            val pages = LinkedHashMap<Int, List<Placeable>>()
            // Every page is measured on each pass, not only the visible ones. Passing maxWidth as
            // spacing puts pages one full layout width apart.
            for (index in 0 until itemProvider.pageCount()) {
                pages[index] = measure(index, constraints)
            }
            layout(
                constraints.maxWidth,
                constraints.maxHeight,
                placementBlock = LayoutItemPlacer(pages, constraints.maxWidth, dragState)
            )
        }
    }

    @Composable
    fun rememberListState(
        dragState: Int,
        pageCount: Int
    ): DragState {
        val spec = spring<Float>()
        val density = LocalDensity.current
        // Built only on first composition. Later changes to pageCount or density do not rebuild
        // the state.
        return remember {
            DragState(
                pageCount,
                DefaultCallbacks.positionalThreshold,
                DialogActionLambda(5, DefaultCallbacks.velocityThreshold, density),
                spec
            )
        }
    }
}
