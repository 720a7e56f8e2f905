/*
 * Builds the modifier for a tab indicator that slides between tabs. The target tab's left edge and
 * width each drive a 250 ms FastOutSlowIn Dp animation, and the animated values place and size the
 * indicator inside a full-width box aligned to the bottom start.
 */
package app.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Tab indicator modifier: full width, aligned to the bottom start, with animated offset and width
 */
fun AnimatedOffsetModifier(
    modifier: Modifier,
    tabDp: TabPosition2,
): Modifier = modifier.composed {
    // When tabDp changes, the width animates from its current value instead of jumping. Both
    // animations use the same spec, so size and position move together.
    val animatedWidth by animateDpAsState(
        targetValue = tabDp.width,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = ""
    )
    val animatedOffset by animateDpAsState(
        targetValue = tabDp.left,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        label = ""
    )
    // The order matters. fillMaxWidth spans the row, wrapContentSize pins the narrower content to
    // the bottom start, offset shifts it right and width sizes it. For example, left 96.dp and
    // width 48.dp draws the bar from 96 to 144 dp.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = animatedOffset)
        .width(animatedWidth)
}
