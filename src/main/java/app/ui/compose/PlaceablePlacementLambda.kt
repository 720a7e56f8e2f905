/*
 * A placement callback that puts its one captured Placeable at the layout origin. place is only
 * reachable inside a PlacementScope, which is why the call is wrapped in with(scope).
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

class PlaceablePlacementLambda(private val placeable: Placeable) : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
