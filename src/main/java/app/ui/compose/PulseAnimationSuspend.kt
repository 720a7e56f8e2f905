/*
 * Plays one scale pulse: it snaps to 1, grows to 1.2 over 400 ms, then springs back to 1.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

internal suspend fun PulseAnimationSuspend(repeatCount: Int, scale: Animatable<Float, AnimationVector1D>) {
    // A count of zero leaves the scale untouched.
    if (repeatCount == 0) return
    scale.stop()
    scale.snapTo(1f)
    scale.animateTo(1.2f, tween(durationMillis = 400))
    scale.animateTo(1f, spring())
}
