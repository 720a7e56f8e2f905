/*
 * Runs as the placement block of a layout and receives measured pages keyed by page index.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

// Places every page's items at the page's slot, shifted by the current drag offset.
@OptIn(ExperimentalFoundationApi::class)
class LayoutItemPlacer(
    val placeables: LinkedHashMap<Int, List<Placeable>>,
    val spacing: Int,
    val listState: DragState
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { (index, pagePlaceables) ->
            val x = listState.dragState.requireOffset().roundToInt() +  (index * spacing)
            for (placeable in pagePlaceables) {
                with(scope) { placeable.place(x, 0) }
            }
        }
    }
}
