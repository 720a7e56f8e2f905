/*
 * Measures every child of content once, gives each a wrapped position in reading order, and
 * returns a layout sized to fit them. The child and offset pairs built in invoke are handed to
 * PlacementsPlacer, which places each at its stored offset.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FlowRowMeasurePolicy(

    @JvmField val spacing: Float,

    @JvmField val content: @Composable () -> Unit,

    ) : Lambda<MeasureResult>(2), Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {

    // Places children left to right and starts a new line when the next child would overflow the max width.
    override fun invoke(p1: SubcomposeMeasureScope, p2: Constraints): MeasureResult {
        // Dropping the minimums lets each child keep its own size instead of being stretched to
        // the parent's minimum.
        val constraints = p2.copy(minWidth = 0, minHeight = 0)
        var currentOffset = IntOffset(0, 0)
        var currentLineHeight = 0

        // The same pixel gap is used between children on a line and between lines, and toInt drops
        // any fractional pixel.
        val lineSpacing = p1.run { spacing.dp.toPx().toInt() }

        val placeables = p1.subcompose("content", content)
            .map { measurable ->
                val subcomposedPlaceable = measurable.measure(constraints)
                // Example with maxWidth 100, gap 8 and children 40 wide: they land at x 0 and 48,
                // and the third would end at 136, so it wraps to y equal to the line height plus
                // 8. The x > 0 test keeps an over-wide child on the current line start instead of
                // leaving an empty line.
                if (currentOffset.x > 0 && (currentOffset.x + subcomposedPlaceable.width) > constraints.maxWidth) {
                    currentOffset = IntOffset(0, currentOffset.y + currentLineHeight + lineSpacing)
                    currentLineHeight = 0
                }
                currentLineHeight = maxOf(currentLineHeight, subcomposedPlaceable.height)
                val childOffset = currentOffset
                currentOffset = IntOffset(currentOffset.x + subcomposedPlaceable.width + lineSpacing, currentOffset.y)
                subcomposedPlaceable to childOffset
            }

        // Width and height come from each child's far edge, so the trailing gap after the last
        // child is not counted; no children gives 0 by 0.
        val width = placeables.maxOfOrNull { (placeable, offset) -> placeable.width + offset.x } ?: 0
        val height = placeables.maxOfOrNull { (placeable, offset) -> placeable.height + offset.y } ?: 0

        // The result is raised to the incoming minimums, because those were removed for the
        // children.
        return p1.layout(
            width = maxOf(p2.minWidth, width),
            height = maxOf(p2.minHeight, height),
            alignmentLines = emptyMap(),
            placementBlock = PlacementsPlacer(placeables)
        )
    }
}
