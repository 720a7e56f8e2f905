package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Executes the toast popup animation.
 * Slides to [startY], waits, slides back to -46 and then calls [onFinished].
 */
internal suspend fun SlideInAnimation(
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    startY: Int,
    onFinished: () -> Unit
) {
    animatedOffSetY.animateTo(
        targetValue = startY.toFloat(),
        animationSpec = tween(durationMillis = 500, delayMillis = 0, easing = FastOutSlowInEasing)
    )
    // Each animateTo suspends until it is done, so the hold starts after the slide-in. The cycle
    // lasts about 3000 ms in all.
    animatedOffSetY.animateTo(
        targetValue = -46f,
        animationSpec = tween(durationMillis = 500, delayMillis = 2000, easing = FastOutSlowInEasing)
    )
    // Skipped if the coroutine is cancelled mid-animation.
    onFinished.invoke()
}
