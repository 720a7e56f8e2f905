package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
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
 * Composable for a banner with animated vertical offset.
 *
 * This draws a small sticker-like title strip that can
 * be moved vertically using an animated Y offset.
 *
 * @param animatedOffSetY The current animated vertical offset in dp.
 * Controlled by an `Animatable` in the parent animation.
 */
@Composable
fun drawBounceBadge(
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    modifier: Modifier = Modifier,
) {
    // The offset is truncated toward zero to whole dp, so fractional animation values move the
    // badge in 1.dp steps.
    Column(
        modifier = modifier
            .height(34.dp) // Height of the title area.
            .offset(y = animatedOffSetY.value.toInt().dp), // Apply dynamic vertical offset.
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp) // Side padding to shrink surface width.
                .fillMaxWidth(1f) // Fill available inner space.
                .clip(RoundedCornerShape(4.dp)) // Slight rounded corners.
                .background(
                    colorResource(R.color.dialogfragment_background),
                    RectangleShape
                ),
            elevation = 4.dp, // Shadow under the title bar.
            content = IconTextRowContent
        )
    }
}

/**
 * Composable that runs the banner bounce animation.
 *
 * This wrapper:
 *  - Creates an `Animatable` for the vertical offset (starts at -34.dp).
 *  - Slides the banner to [providerVerticalPadding] and back using [BadgeBounceAnimation].
 *  - Delegates visual rendering to [drawBounceBadge].
 *
 * @param providerVerticalPadding Vertical offset (in dp) where the banner
 * comes to rest before it slides back up.
 */
@Composable
fun drawBounceBadgeAt(
    providerVerticalPadding: Int,
    modifier: Modifier = Modifier
) {
    // Starts at -34, the same value BadgeBounceAnimation slides back to, so the badge ends where
    // it began, one badge height above its box.
    val animatedY = remember { Animatable(-34f) }

    // Keyed on the remembered Animatable, so the bounce runs once per entry into composition and
    // ignores later padding changes.
    LaunchedEffect(animatedY) {
        // onFinished is left at its default, ProviderLambda.firstAction.
        BadgeBounceAnimation(providerVerticalPadding, animatedY)
    }

    // Box height is the resting offset plus the 34.dp badge, so the badge fits at its lowest
    // point.
    Box(
        modifier = Modifier.height((providerVerticalPadding + 34).dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Animated banner.
        drawBounceBadge(animatedY, modifier)
    }
}
