/*
 * Wraps an Animatable as a graphics-layer block that shifts the layer vertically by the
 * animation's current value.
 */
package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * 基於動畫 Y 偏移量對層進行轉換。
 *
 * @property offsetY 動畫 Y 偏移量狀態
 */
internal class OffsetYLayerBlock(
    val offsetY: Animatable<Float, AnimationVector1D>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        // toInt truncates toward zero, so the shift snaps to whole pixels; for example, 12.7
        // becomes 12 and -3.9 becomes -3.
        scope.translationY = offsetY.value.toInt().toFloat()
    }
}
