/*
 * Sets a graphics layer's Z rotation to -45 degrees, shared as one reusable function object
 * through the companion's INSTANCE field.
 */
package app.settlement.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.Lambda

class RotateLayerLambda(arity: Int) : Lambda<Unit>(arity), (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.rotationZ = -45.0f
    }

    companion object {
        @JvmField
        val INSTANCE: RotateLayerLambda = RotateLayerLambda(1)
    }
}
