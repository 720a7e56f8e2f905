/*
 * Measures a row of equal-width tabs between leading and trailing spacing, works out each tab's
 * left edge and width in dp, and returns a layout whose placement is handled by
 * IndicatorPlacementLambda. Tabs are subcomposed and measured here, while divider and item content
 * are subcomposed later, at placement, with the computed tab positions.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastMap

class TabsMeasureLambda(
    private val tabContent: @Composable () -> Unit,
    private val spacing: Dp,
    private val indicatorContent: @Composable () -> Unit,
    private val itemContent: @Composable (List<TabPosition2>) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, MeasureResult> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val maxWidth = constraints.maxWidth
        val measurables = scope.subcompose(TabPart.Tabs, tabContent)
        val tabCount = measurables.size
        // Tabs share the width left after spacing on both sides; with no tabs the width is
        // 0. Example: 1080 px with 32 px of spacing per side gives (1080 - 64) / 3 = 338 px,
        // leaving 2 px unused.
        val adjustedTabWidth = if (tabCount == 0) 0 else (maxWidth - scope.run { (spacing * 2).roundToPx() }) / tabCount
        // Min and max width are both set to the share, so each tab is exactly that wide whatever
        // its content. Height constraints are kept from the parent.
        val placeables = measurables.fastMap { measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = adjustedTabWidth,
                    maxWidth = adjustedTabWidth
                )
            )
        }

        // Row height is that of the tallest tab, or 0 when there are no tabs.
        val maxHeight = placeables.maxOfOrNull { it.height } ?: 0
        val tabPositions = List(tabCount) { index ->
            val stepInterval = if (index != 0 && index != tabCount) {
                with(scope) { adjustedTabWidth.toDp() }
            } else {
                0.dp
            }
            TabPosition2(
                left = stepInterval * index + spacing,
                width = with(scope) { adjustedTabWidth.toDp() }
            )
        }

        // The layout takes the full maxWidth even when the tabs leave a remainder.
        // adjustedTabWidth becomes the per-index step at placement, and maxHeight is the height
        // used to align divider and item content.
        return scope.layout(
            maxWidth,
            maxHeight,
            emptyMap(),
            IndicatorPlacementLambda(
                placeables,
                scope,
                indicatorContent,
                spacing,
                adjustedTabWidth,
                constraints,
                maxHeight,
                itemContent,
                tabPositions,
                maxWidth
            )
        )
    }
}
