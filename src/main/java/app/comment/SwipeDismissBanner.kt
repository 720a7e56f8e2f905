/*
 * Lays out a dismissible banner: the strip from BannerContent under a row that holds a back-arrow
 * icon at the start and a round re-download button at the end, all inside one Box shifted down by
 * dragOffset. The strip, the arrow and the round button each run their own drag detector, with
 * kinds 0, 1 and 2, on the same dragOffset. Dragging any of them moves the whole banner and can
 * dismiss it, and tapping any of them calls onClickBanner.
 */
package app.comment

import com.calvotor.mage2.R
import android.content.res.Resources
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.clickable.noRippleWithIntervalClickable
import app.ui.font.getFontSize as textSize
import androidx.compose.material.Text

@Composable
fun AnimatedVisibilityScope.SwipeDismissBanner(
    modifier: Modifier,
    dragOffset: MutableFloatState,
    onClickBanner: () -> Unit,
    groupKey: Int,
    onDismiss: () -> Unit,
) {
    // dragOffset is in pixels. Its whole part is divided by the system display density and cut to
    // whole dp, so 30.7px at density 2.75 gives 30 / 2.75 = 10.9, shown as 10dp. BottomCenter
    // lines the strip and the row up on the same bottom edge.
    Box(
        modifier = modifier
            .offset(y = (dragOffset.floatValue.toInt() / Resources.getSystem().displayMetrics.density).toInt().dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Surface(elevation = 4.dp) {
            BannerContent(onClickBanner, groupKey, dragOffset, onDismiss)
        }

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 12.dp, bottom = 8.dp)
                    .noRippleWithIntervalClickable(onClick = onClickBanner)
                    .pointerInput(Unit) {
                        dismissDragCoroutineB(dragOffset, onDismiss)
                    }
            )

            // Takes the width left over, pushing the round button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Aligned to the row's bottom despite the row's Top setting. The 72dp circle plus 12dp
            // bottom padding makes the row at least 84dp tall, so at least 20dp of it stands above
            // the 64dp strip.
            Box(
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(color = MaterialTheme.colors.surface)
                    .align(Alignment.Bottom)
                    .noRippleWithIntervalClickable(onClick = onClickBanner)
                    .pointerInput(Unit) {
                        dismissDragCoroutineC(dragOffset, onDismiss)
                    },
                contentAlignment = Alignment.Center
            ) {
                // The 64dp primary disc inside the 72dp surface circle leaves a ring (72 - 64) / 2
                // = 4dp wide around it.
                Column(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(color = MaterialTheme.colors.primary),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_refresh),
                        contentDescription = null
                    )

                    Spacer(modifier = Modifier.padding(top = 6.dp))

                    Text(
                        text = stringResource(R.string.swipe_dismiss_banner_re_download),
                        color = MaterialTheme.colors.surface,
                        fontSize = textSize(10),
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.padding(end = 12.dp))
        }
    }
}
