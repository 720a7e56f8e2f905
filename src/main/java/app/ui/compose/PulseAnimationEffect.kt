/*
 * Suspending animation that moves an Animatable up 20 dp, springs it to zero, holds, then returns
 * it to currentValue. The sideEffect flag is set to true for the duration.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

public suspend fun PulseAnimationEffect(repeatCount: Int, length:Density,height:Animatable<Float,AnimationVector1D>, currentValue:Float, sideEffect:MutableState<Boolean>) {
    // A repeatCount of zero skips everything and leaves sideEffect untouched. Any other value,
    // negative included, runs the sequence exactly once.
    if(repeatCount == 0) return
    sideEffect.value = true
    // The conversion uses the given Density, so at density 2.0 the peak offset is −40 px.
    val sideToPx = with(length) { 20.dp.toPx() }
    height.snapTo(currentValue) // Set starting position
    height.animateTo(-sideToPx, tween(200, easing = LinearOutSlowInEasing)) // Move upward
    height.animateTo(0f, tween(500, easing = LinearOutSlowInEasing)) // Bounce back
    delay(3000L) // Hold for 3 seconds
    height.animateTo(currentValue, tween(400)) // Move back down
    sideEffect.value = false
}
