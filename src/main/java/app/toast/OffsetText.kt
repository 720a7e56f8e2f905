/*
 * Shows a one-line info label that drops down from above its slot, stays briefly and then slides
 * back up. AnimatedLabel owns the Animatable and runs the sequence in a LaunchedEffect, while
 * LabelSurface only reads the current value as a vertical offset in dp. The enclosing Box is 34 dp
 * plus height tall, so the label can rest height dp below its top. A change of text or height
 * restarts the whole sequence.
 */
package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.ui.unit.nonScaledSp
import app.ui.compose.StyledText

@Composable
fun LabelSurface(
    text: String?,
    animatedOffSetY : Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier
){
    // The offset reads the Animatable during composition, so every frame recomposes; the value is
    // truncated to whole dp, e.g. -33.7 becomes -33.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(34.dp)
            .offset(0.dp, animatedOffSetY.value.toInt().dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.bg_round), RectangleShape),
            elevation = 4.dp
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.ic_baseline_info),
                    contentDescription = null,
                )
                Spacer(Modifier.width(4.dp))
                // A null text shows as an empty label; longer text is cut to one ellipsized line
                // in the space beside the icon.
                StyledText(
                    text = text.orEmpty(),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.white), fontSize = 11.nonScaledSp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun AnimatedLabel(text: String?, height: Int, modifier: Modifier = Modifier) {
    val animatedYOffset = remember { Animatable(0f)}
    // The extra height dp leave room for the label's resting position below the Box top.
    Box(modifier = modifier.fillMaxWidth().height(34.dp+height.dp)) {
        LabelSurface(text, animatedYOffset, Modifier)
    }
    // Slide the label in, then slide it back out after a delay
    LaunchedEffect(text, height) {
        // -34 matches the label's own 34 dp height, so each run begins with the label fully above
        // its slot, wherever the previous run stopped.
        animatedYOffset.snapTo(-34f)
        // Slides down to height dp over 500 ms; e.g. height 10 leaves the label 10 dp below the
        // Box top.
        animatedYOffset.animateTo(
            targetValue = height.toFloat(),
            animationSpec = tween(500, easing = EaseIn)
        )
        // The 2000 ms delay in this tween is the visible pause, so a full run lasts 3000 ms before
        // the label is back at -34.
        animatedYOffset.animateTo(
            targetValue = -34f,
            animationSpec = tween(500, 2000, easing = EaseIn)
        )
    }
}
