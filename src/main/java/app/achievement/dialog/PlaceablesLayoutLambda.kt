/*
 * Places two placeables, both at the parent's origin (0, 0); the second is placed later and so
 * draws over the first.
 */
package app.achievement.dialog

import androidx.compose.ui.layout.Placeable

class PlaceablesLayoutLambda(
    private val firstPlaceable: Placeable,
    private val secondPlaceable: Placeable,
) : (Placeable.PlacementScope) -> Unit by { scope ->
    with(scope) {
        place(firstPlaceable, 0, 0)
        place(secondPlaceable, 0, 0)
    }
}
