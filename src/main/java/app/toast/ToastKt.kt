/*
 * Draws an icon toast card that slides vertically and reports taps. ShowIconToast reads an
 * Animatable supplied by the caller for its vertical offset, so the caller owns and runs the
 * animation while this composable only applies the current value. Each tap on the card flips a
 * remembered flag and passes the new value to onClickToast, so the caller can tell alternate taps
 * apart. The card shows a circular remote icon, a fixed update label, the caller's single-line
 * text, a recommendation label and a close icon.
 */
package app.toast

import app.R
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.ui.unit.nonScaledSp
import coil.compose.AsyncImage
import app.ui.compose.StyledText

@Composable
internal fun ShowIconToast(
    iconText: String,
    iconImageUrl: String,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    onClickToast: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // This flag is remembered so the toggle survives recomposition. It starts false and goes back
    // to false if this composable leaves the composition and later returns.
    var isClicked by remember {
        mutableStateOf(false)
    }

    // The fixed 72dp height caps the card no matter how tall the three text lines measure. The
    // 48dp icon plus its 2dp top padding takes 50dp of it.
    Column(
        modifier = modifier
            .height(72.dp)
            .graphicsLayer {
                // The value is read inside the graphicsLayer block, which defers the read to the
                // layer phase. Each animation frame then moves the card without recomposing this
                // Column.
                translationY = animatedOffSetY.value
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here. Padding comes first, so the 24dp side margins lie outside
        // both the rounded clip and the click target. The handler flips isClicked before calling
        // onClickToast, so the first tap reports true, the second false, and so on.
        Surface(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .noRippleWithIntervalClickable(
                    onClick = {
                        isClicked = !isClicked
                        onClickToast(isClicked)
                    },
                ),
            color = colorResource(R.color.mgn_color_c4_density_w),
            elevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = iconImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.mgn_color_c7_density_w),
                            shape = CircleShape,
                        ),
                )

                Spacer(modifier = Modifier.width(8.dp))

                // weight(1f, true) takes all the width left after the icon, spacer and close
                // image, which keeps the close image at the trailing edge. The 12dp top and bottom
                // padding sits on this column, not on the Row.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(top = 12.dp, end = 8.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    StyledText(
                        text = stringResource(R.string.label_update_ssu),
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.mgn_color_c16_density_b),
                        fontSize = 11.nonScaledSp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Only this middle line is capped at one line with an ellipsis. The two label
                    // lines around it have no maxLines, so they may wrap.
                    StyledText(
                        text = iconText,
                        modifier = Modifier.weight(1f, false),
                        color = colorResource(R.color.mgn_color_c16_density_b),
                        fontSize = 11.nonScaledSp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    StyledText(
                        text = stringResource(R.string.label_recommended_ssu),
                        color = colorResource(R.color.mgn_color_c16_density_b),
                        fontSize = 11.nonScaledSp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // The close image has no click modifier of its own. A tap on it reaches the
                // Surface's click handler and toggles isClicked like any other tap on the card.
                Image(
                    painter = painterResource(R.drawable.ic_toast_close),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                )
            }
        }
    }
}
