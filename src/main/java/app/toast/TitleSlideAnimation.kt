package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import app.data.history.DialogType

/**
 * Snaps to -code first, discarding any earlier value, and ends one further up. For example, a code
 * of 45 starts at -45 and ends at -46. onFinished is skipped on cancellation.
 */
internal suspend fun TitleSlideAnimation(
    animatableOffset: Animatable<Float, AnimationVector1D>,
    actionIconType: DialogType,
    verticalYOffsetPx: Int,
    onFinished: () -> Unit
) {
    // Start from hidden position above the screen.
    animatableOffset.snapTo(-actionIconType.code.toFloat())

    // Slide down to the requested vertical offset.
    animatableOffset.animateTo(
        verticalYOffsetPx.toFloat(),
        tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )

    // After a delay, slide back up to hidden state.
    animatableOffset.animateTo(
        -(actionIconType.code + 1).toFloat(),
        animationSpec = TweenSpec(
            durationMillis = 500,
            delay = 2000,
            easing = FastOutSlowInEasing
        )
    )

    // Notify caller that the animation finished.
    onFinished()
}
