package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import app.listeners.ProviderLambda

/**
 * Suspending animation that slides the title banner from its current
 * offset downward to [targetOffsetDp], waits, then slides it back
 * up to a hidden offset before invoking [onFinished].
 *
 * @param targetOffsetDp Final Y offset in dp.
 * @param animatedOffSetY `Animatable` used to track the vertical offset.
 */
internal suspend fun BadgeBounceAnimation(
    targetOffsetDp: Int,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    onFinished: () -> Unit = { ProviderLambda.firstAction() }
) {
    // Slide in to final position.
    animatedOffSetY.animateTo(
        targetOffsetDp.toFloat(),
        tween(durationMillis = 500, easing = FastOutSlowInEasing)
    )
    // Slide back out to hidden state.
    animatedOffSetY.animateTo(
        -34f,
        animationSpec = TweenSpec(
            durationMillis = 500,
            delay = 2000,
            easing = FastOutSlowInEasing
        )
    )
    // Runs only after both animations complete, about 3000 ms in, and is skipped if the calling
    // coroutine is cancelled. The slide-out ends at -34, one full 34.dp badge height.
    onFinished()
}
