/*
 * Composes a full-screen spotlight: the dimmed overlay with its circular hole, and above the hole
 * an info card with a close icon, followed by a small pointer image. A tap anywhere on the box
 * calls action. SpotlightCanvas is emitted before the column, so the card and icons draw on top of
 * the overlay.
 */
package app.ui.compose2

import com.calvotor.mage2.R
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ui.extensions.AppUtils

object FooterSpotlightLayout {
    @Composable
    fun FooterSpotlight(action: () -> Any, modifier: Modifier = Modifier) {
        // Wraps action into a Unit-returning lambda, discarding its result; remember keyed on
        // action creates a new wrapper only when action changes.
        val onClick: () -> Unit = remember(action) { { action() } }

        Box(
            modifier = AppUtils.clickable(Modifier.fillMaxSize(), onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            SpotlightCanvas()

            // Lifting the column 68dp leaves its bottom above the hole, which spans roughly 4dp to
            // 56dp from the bottom edge (52dp diameter plus 4dp margin).
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset(y = -68.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier.width(290.dp),
                ) {
                    // The background modifier paints an 8dp-rounded fill, while the Surface itself
                    // uses a 4dp shape, which also clips InfoRow to it.
                    Surface(
                        modifier = Modifier
                            .size(290.dp, 62.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                color = colorResource(id = R.color.spotlightBackground),
                                shape = RoundedCornerShape(8.dp),
                            ),
                        shape = RoundedCornerShape(4.dp),
                        content = { InfoRow() },
                    )

                    // The close icon sits at the card's bottom-right corner, moved 6dp left. It
                    // has no click handler of its own, and a null contentDescription keeps
                    // accessibility services from announcing it.
                    Image(
                        painter = painterResource(id = R.drawable.bfg_ic_spotlight_close),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(x = (-6).dp)
                            .align(Alignment.BottomEnd),
                    )
                }

                // The pointer is centred under the card, fitted into 16×10dp and nudged 2dp up;
                // offset moves only drawing, not layout.
                Image(
                    painter = painterResource(id = R.drawable.bfg_ic_spotlight_indicator),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .size(16.dp, 10.dp)
                        .offset(y = (-2).dp),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }

    /**
     * Fills the whole parent and delegates all drawing to the shared CanvasIndicatorDrawer.
     */
    @Composable
    fun SpotlightCanvas(modifier: Modifier = Modifier) {
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = CanvasIndicatorDrawer.instance,
        )
    }
}
