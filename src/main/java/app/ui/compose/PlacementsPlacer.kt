/*
 * Places each measured child at the offset computed for it during measurement.
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlacementsPlacer(

    @JvmField val placeables: List<Pair<Placeable, IntOffset>>,

    ) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(p1: Placeable.PlacementScope) {
        with(p1) {
            placeables.forEach {
                val (placeable, offset) = it
                // place, unlike placeRelative, does not mirror the offset in right-to-left
                // layouts.
                placeable.place(offset.x, offset.y)
            }
        }
    }
}
