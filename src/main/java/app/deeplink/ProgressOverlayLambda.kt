/*
 * Draws a round 32 dp tinted box like the clickable thumbnail, but with an empty action and a
 * dimmed image. A circular progress ring appears once a download has started.
 */
package app.deeplink

import com.calvotor.mage2.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.modifier.withAction

class ProgressOverlayLambda(
    val progress: app.download.DownloadEvent?
) : @Composable () -> kotlin.Unit {

    @Composable
    override fun invoke() {
        // Unlike ClickableThumbnailLambda, no click handler is attached; withAction receives an
        // empty block.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    colorResource(R.color.color_1A000000), RectangleShape
                )
                .withAction {}
                .semantics(
                    mergeDescendants = false
                ) {},
            contentAlignment = Alignment.Center
        ) {
            // The ring shows only once at least one unit is downloaded; a null event or zero
            // downloaded leaves just the image. The fraction is downloaded over total, so 30 of
            // 120 gives 0.25.
            if (progress != null && progress.downloaded > 0) {
                CircularProgressIndicator(
                    progress = progress.downloaded.toFloat() / progress.total,
                    color = colorResource(R.color.color_3bd2af)
                )
            }
            // The image is drawn after the indicator, so it sits on top of the ring at 30 percent
            // opacity.
            Image(
                painter = painterResource(R.drawable.bg_fullscreen_gradient),
                contentDescription = null,
                modifier = Modifier
                    .alpha(0.3f)
                    .semantics(
                        mergeDescendants = false
                    ) {})
        }
    }
}
