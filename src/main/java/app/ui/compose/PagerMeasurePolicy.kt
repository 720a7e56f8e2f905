package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import kotlin.math.floor

/**
 * ComposeLambdaDispatcher's case 5, moved out as LazyItemsList's measure policy: measures the pages
 * visible at the current drag offset, the page index wrapping around the items.
 */
@OptIn(ExperimentalFoundationApi::class)
class PagerMeasurePolicy(
    private val first: DragState,
    private val second: PagedItemProvider
) : (LazyLayoutMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(p1: LazyLayoutMeasureScope, p2: Constraints): MeasureResult {
                // Pager measure policy: measures the pages visible at the current drag offset.
                val scope = p1
                val constraints = p2
                val pageWidth = constraints.maxWidth
                val pageHeight = constraints.maxHeight
                val state = first
                state.settledIndex = pageWidth
                val anchors = DraggableAnchors(AnchorsConfigLambda(state, pageWidth))
                val dragState = state.dragState
                // The anchors are replaced before the offset is read, so the page range below is
                // computed against the current page width.
                dragState.updateAnchors(anchors)
                // Pages from floor(-offset / width) to floor((-offset + width) / width) are
                // measured; with width 1000 and offset -1500 that is pages 1 and 2, and at an
                // exact offset of -2000 pages 2 and 3, so two pages are always measured.
                val firstPage = floor(-dragState.requireOffset() / pageWidth.toFloat()).toInt()
                val lastPage = floor((-dragState.requireOffset() + pageWidth) / pageWidth.toFloat()).toInt()
                // Only maximums are set, so a page may measure smaller than the page width and
                // height.
                val childConstraints = Constraints(maxWidth = pageWidth, maxHeight = pageHeight)
                val placeables = LinkedHashMap((firstPage..lastPage).associateWith { pageIndex ->
                    val count = second.itemCount
                    // Wrap the page index into [0, count).
                    scope.measure(pageIndex.mod(count), childConstraints)
                })
                // The layout always takes the full incoming maximum width and height, whatever
                // size the pages measured at.
                return scope.layout(
                    pageWidth,
                    pageHeight,
                    emptyMap(),
                    LayoutItemPlacer(placeables, pageWidth, state),
                )
    }
}
