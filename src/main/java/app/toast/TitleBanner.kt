package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * Draws a title bar that is shifted vertically by [animatedOffSetY].
 */
@Composable
fun drawTitleBar(
    titleName: String,
    fixedText: String,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    // The offset is truncated to whole dp, so the bar moves in 1.dp steps while animating.
    Column(
        modifier = modifier
            .height(45.dp) // Height of the title bar.
            .offset(y = animatedOffSetY.value.toInt().dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.dialogfragment_background), RectangleShape),
            elevation = 4.dp,
        ) {
            NotificationContent(fixedText, titleName)
        }
    }
}

/**
 * Animates the title bar sliding in from the top.
 * - Starts from `-46.dp` (hidden above its container).
 * - Slides to [providerVerticalPadding].
 * - Then slides back out of view and calls [onFinished].
 *
 * @param titleName Title passed to the bar content.
 * @param fixedText Text passed to the bar content.
 * @param providerVerticalPadding Y-offset where the bar should slide in.
 * @param onFinished Callback executed after the animation finishes.
 */
@Composable
fun drawTitleBarWithOffset(
    titleName: String,
    fixedText: String,
    providerVerticalPadding: Int,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at -46, one more than the 45.dp bar height, so the bar begins fully above its box.
    // The slide-out returns to this same value.
    val animatedY = remember { Animatable(-46f) }

    // Keyed on the remembered Animatable, so the sequence runs once while this stays composed. A
    // new providerVerticalPadding does not restart it.
    LaunchedEffect(animatedY) {
        // Slide in to the requested offset.
        animatedY.animateTo(
            providerVerticalPadding.toFloat(),
            tween(durationMillis = 500, easing = FastOutSlowInEasing)
        )
        // After a delay, slide back out of view.
        animatedY.animateTo(
            -46f,
            animationSpec = TweenSpec(
                durationMillis = 500,
                delay = 2000,
                easing = FastOutSlowInEasing
            )
        )
        // Reached about 3000 ms after start (500 in, 2000 delay, 500 out). If this leaves
        // composition first, the effect is cancelled and this is never called.
        onFinished()
    }

    // Box height is the resting offset plus the 45.dp bar, so the bar still fits at its lowest
    // point.
    Box(
        modifier = Modifier.height((providerVerticalPadding + 45).dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Animated title bar.
        drawTitleBar(titleName, fixedText, animatedY, modifier)
    }
}
