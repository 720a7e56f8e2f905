/*
 * Places a measured tab row. Tabs go left to right from startOffset, the divider runs across the
 * bottom, and the indicator covers the whole area, receiving the tab positions in dp that are
 * collected while placing. maxWidth and maxHeight are read from the refs at placement time.
 * Afterwards it scrolls so a newly selected tab is centred, storing the index in the shared state
 * so that later placements do not scroll again.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ScrollIndicatorLayout(
    val startOffset: Int,
    placeables: ArrayList<Placeable>,
    val scope: SubcomposeMeasureScope,
    val dividerContent: @Composable () -> Unit,
    val state: ScrollStateHolder,
    val selectedIndex: Int,
    val constraintsSpan: Constraints,
    val maxWidth: Ref.IntRef,
    val maxHeight: Ref.IntRef,
    val indicator: @Composable (List<TabPosition2>) -> Unit,
    val edgePadDp: Int,
) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    val placeables: List<Placeable> = placeables

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val tabPositions = ArrayList<TabPosition2>()
        with(placementScope) {
            var left = startOffset
            for (placeable in placeables) {
                placeable.placeRelative(left, 0)
                tabPositions.add(TabPosition2(scope.toDp(left), scope.toDp(placeable.width)))
                left += placeable.width
            }
            scope.subcompose(TabPart.Divider, dividerContent).forEach {
                val width = maxWidth.element
                val placeable = it.measure(constraintsSpan.copy(minWidth = width, maxWidth = width, minHeight = 0))
                placeable.placeRelative(0, maxHeight.element - placeable.height)
            }
            // Must come after the tab loop, because the indicator receives the filled tabPositions
            // list.
            scope.subcompose(TabPart.Indicator) { indicator(tabPositions) }.forEach { measurable ->
                measurable.measure(Constraints.fixed(maxWidth.element, maxHeight.element)).placeRelative(0, 0)
            }
        }
        val from = state.lastIndex
        val to = selectedIndex
        // A null lastIndex means no scroll has happened yet, so the first placement also scrolls.
        if (from == null || from != to) {
            state.lastIndex = to
            val selected = tabPositions.getOrNull(to)
            // An index outside the tab list gives null, and no scroll happens.
            if (selected != null) {
                // Scroll so the selected tab is centred, clamped to the scrollable range
                val last = tabPositions.last()
                // The last tab's end already includes startOffset; adding it again gives trailing
                // space equal to the leading offset.
                val totalWidth = scope.roundToPx(last.left + last.width) + startOffset
                val scrollState = state.scrollState
                val visibleWidth = totalWidth - scrollState.maxValue
                // Example: a tab at 300px that is 100px wide, with a visible width of 400px, gives
                // 300 - (200 - 50) = 150.
                val target = scope.roundToPx(selected.left) - (visibleWidth / 2 - scope.roundToPx(selected.width) / 2)
                val maxScroll = totalWidth - visibleWidth
                // maxScroll equals scrollState.maxValue; a negative target such as -20 becomes 0.
                val scrollOffset = target.coerceIn(0, if (maxScroll < 0) 0 else maxScroll)
                if (scrollState.value != scrollOffset) {
                    // Placement cannot suspend, so the animation runs in the holder's coroutine
                    // scope.
                    state.coroutineScope.launch {
                        state.scrollState.animateScrollTo(scrollOffset)
                    }
                }
            }
        }
    }
}
