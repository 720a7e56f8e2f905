/*
 * Draws a tappable rounded banner with a history icon, a two-part message and an arrow, inside a
 * 55 dp strip that a caller-owned Animatable shifts vertically. The caller starts and runs any
 * animation on that Animatable, and Banner only reads its current value. The message font starts
 * at 11 and shrinks by one step for each layout that overflows, until the text fits in two lines.
 * A tap reports the fixed value 6 through onClickToast.
 */
package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.R
import app.clickable.rippleClickable
import app.ui.unit.nonScaledSp

/**
 * animatedOffSetY is used as a vertical translation in pixels, and the caller drives it.
 */
@Composable
fun Banner(
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    onClickToast: (Int) ->  Unit ,
    modifier: Modifier = Modifier,
){
    // Remembered so the shrinking done in onTextLayout survives recomposition; each decrement
    // recomposes and lays out again at the smaller size, e.g. 11 overflows, then 10 is tried, then
    // 9, stopping at the first size that fits in two lines.
    var fontSize by remember { mutableIntStateOf(11) }
    val normalStr = stringResource(R.string.downloaded_text)
    val boldStr = stringResource(R.string.begin_text)
    // The begin_text part comes first in the clickable colour, and downloaded_text follows in the
    // Text's white; the span only changes colour, not weight.
    val txt = buildAnnotatedString {
        withStyle(SpanStyle(color = colorResource(R.color.clickable))) {
            append(boldStr)
        }
        append(normalStr)
    }
    // Reading the offset inside the graphicsLayer block moves the banner at draw time, so each
    // animation frame shifts it without recomposing this function or changing its 55 dp layout
    // slot.
    Column(
        modifier = modifier.fillMaxWidth().height(55.dp).graphicsLayer {
            this.translationY = animatedOffSetY.value
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping before rippleClickable keeps the ripple inside the 8 dp rounded corners, and
        // the whole surface is the tap target.
        Surface(
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .rippleClickable { onClickToast(6) },

            color = colorResource(R.color.bg_round),
            elevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically){
                Image(
                    painterResource(R.drawable.ic_baseline_history),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp, 31.dp),
                )
                Spacer(Modifier.width(8.dp))
                // Line height follows the font as fontSize + 7, so 11 gives 18 and 10 gives 17;
                // weight(1f) gives the text all the width left between the two icons.
                Text(
                    text = txt,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.white),
                    fontSize = fontSize.nonScaledSp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = (fontSize + 7).nonScaledSp,
                    letterSpacing = MaterialTheme.typography.body1.letterSpacing,
                    maxLines = 2,
                    // Shrink the font while the text does not fit in two lines
                    onTextLayout = { result ->
                            val constraintsHasBeenMaxed = result.didOverflowHeight
                            if(constraintsHasBeenMaxed){fontSize-= 1}
                    },
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = true)
                    )
                )
                Spacer(Modifier.width(8.dp))
                // The trailing arrow is sized to the Row's height instead of a fixed size.
                Image(
                    painterResource(R.drawable.ic_baseline_east),
                    contentDescription = null,
                    modifier = Modifier.fillMaxHeight()
                    )
            }
        }
    }
}
