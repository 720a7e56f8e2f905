/*
 * A singleton placement callback, reusable wherever a layout step needs a PlacementScope function
 * but positions no children.
 */
package app.ui.compose

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Lambda

object EmptyLayoutLambda : Lambda<Unit>(1), Function1<Placeable.PlacementScope, Unit> {

    // Places nothing.
    override fun invoke(scope: Placeable.PlacementScope) {
    }
}
