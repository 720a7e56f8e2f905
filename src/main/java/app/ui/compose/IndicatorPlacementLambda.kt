/*
 * Places the parts of a tab row once its size is known: the measured tabs side by side, then
 * subcomposed divider content along the bottom edge, then subcomposed item content over the whole
 * area. It runs as the placement block of the layout that TabsMeasureLambda returns, reusing that
 * pass's measured tabs, spacing, tab width and height. Divider and item content are subcomposed
 * here, during placement, not during measurement.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed

class IndicatorPlacementLambda(
    private val placeables: List<Placeable>,
    private val scope: SubcomposeMeasureScope,
    private val indicatorContent: @Composable () -> Unit,
    private val spacingPx: Dp,
    private val itemSpacing: Int,
    private val constraints: Constraints,
    private val layoutHeight: Int,
    private val itemContent: @Composable (List<TabPosition2>) -> Unit,
    private val items: List<TabPosition2>,
    private val maxWidth: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scopeWrapper: Placeable.PlacementScope) {
        with(scopeWrapper) {
            // Each tab starts at the leading spacing plus index times itemSpacing. With 32 px
            // spacing and 338 px tabs, tab 2 sits at x = 32 + 676 = 708.
            placeables.fastForEachIndexed { index, placeable ->
                placeable.placeRelative(
                    x = scope.run { spacingPx.roundToPx() } + index * itemSpacing,
                    y = 0
                )
            }
            // minHeight is set to 0 so the divider may be shorter than the row, and y =
            // layoutHeight - height puts its bottom on the row's bottom.
            scope.subcompose(TabPart.Divider, indicatorContent).fastForEach { measurable ->
                val placeable = measurable.measure(constraints.copy(minHeight = 0))
                placeable.placeRelative(
                    x = 0,
                    y = layoutHeight - placeable.height
                )
            }
            scope.subcompose(TabPart.Indicator) {
                itemContent(items)
            }.fastForEach { measurable ->
                val placeable = measurable.measure(Constraints.fixed(maxWidth, layoutHeight))
                placeable.placeRelative(
                    x = 0,
                    y = 0
                )
            }
        }
    }
}
