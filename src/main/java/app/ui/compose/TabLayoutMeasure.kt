/*
 * Measures a row of tabs inside a subcomposed layout. The tab content is subcomposed and measured
 * with unbounded width. The layout is sized to the summed tab widths plus the spacing at both
 * ends, and to the height of the tallest tab. Placement goes to ScrollIndicatorLayout, which
 * receives the placeables, the incoming constraints and the running totals.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.max

class TabLayoutMeasure(private val spacing: Dp, private val tabContent: @Composable () -> Unit, private val indicatorContent: Function2<Any?, Any?, Any>, private val tabState: ScrollStateHolder, private val selectedIndex: Int, private val content: Function3<Any?, Any?, Any?, Any>, private val flags: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(subcomposeMeasureScope: Any?, constraints: Any?): Any? {
        val subcomposeMeasureScope = subcomposeMeasureScope as SubcomposeMeasureScope

        val constraints = constraints as Constraints

        val tabPadding = with(subcomposeMeasureScope) { spacing.roundToPx() }

        // Tabs may be as wide as they like
        val tabConstraints = constraints.copy(minWidth = 0, maxWidth = Int.MAX_VALUE)

        val measurables = subcomposeMeasureScope.subcompose(TabPart.Tabs, tabContent)

        val placeables = measurables.map { it.measure(tabConstraints) }

        val totalWidth = Ref.IntRef()
        // For example, a spacing of 8 dp at density 2 gives 16 px. Tabs 100 and 120 px wide and 40
        // and 48 px tall then yield a 252 by 48 layout, and with no tabs the layout is 32 by 0.
        totalWidth.element = tabPadding * 2
        val maxHeight = Ref.IntRef()

        for (placeable in placeables) {
            totalWidth.element += placeable.width
            maxHeight.element = max(maxHeight.element, placeable.height)
        }

        val layoutWidth = totalWidth.element
        val layoutHeight = maxHeight.element

        val indicatorLayout = ScrollIndicatorLayout(tabPadding, placeables, subcomposeMeasureScope, indicatorContent, tabState, selectedIndex, constraints, totalWidth, maxHeight, content, flags)

        return subcomposeMeasureScope.layout(layoutWidth, layoutHeight, emptyMap(), indicatorLayout)
    }
}
