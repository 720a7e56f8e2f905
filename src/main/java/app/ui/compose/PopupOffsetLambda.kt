package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Offset computation for a popup.
 *
 * Centres the popup horizontally on the anchor and places it vertically from the
 * container height, shifted by the animated value and the spacing.
 */
class PopupOffsetLambda(
    private val anchorOffset: Long,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
    private val verticalSpacingPx: Float,
    private val anchorSizeState: MutableState<IntSize>,
    private val popupSizeState: MutableState<IntSize>
) : Function1<Density, IntOffset> {

    override fun invoke(density: Density): IntOffset {
        // Calculate horizontal center
        val anchorCenterX = Offset.d(anchorOffset)
        // IntSize packs width in the upper 32 bits. For example, an anchor value of 200 with a
        // width of 100 gives an xOffset of 150.
        val anchorWidth = (anchorSizeState.value.a shr 32).toInt()  // width (upper 32 bits)
        val xOffset = anchorCenterX - anchorWidth / 2f

        // Calculate vertical position with offset
        val popupHeight = (popupSizeState.value.a and 0xFFFFFFFFL).toInt()  // height (lower 32 bits)
        val anchorY = Offset.e(anchorOffset)
        val anchorHeight = (anchorSizeState.value.a and 0xFFFFFFFFL).toInt()
        // Example: a popupHeight of 800, an anchorY of 300 and an anchorHeight of 60 give 470.
        // With the animated value at 0 and 16 px spacing, yOffset is 454.
        val baseY = popupHeight - anchorY - anchorHeight / 2f
        val yOffset = offsetAnimatable.e() + baseY - verticalSpacingPx

        // roundToInt throws IllegalArgumentException if either value is NaN.
        return IntOffset(IntOffsetKt.a(xOffset.roundToInt(), yOffset.roundToInt()))
    }
}
