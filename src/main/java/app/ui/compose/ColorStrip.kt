/*
 * Draws a thin full-width strip filled with a gradient of three colors read from resources, in two
 * variants: drawColorStrip hands the colors to VerticalGradientCanvas and drawColorStripAlt to
 * HorizontalGradientCanvas. Both resolve the resource IDs with colorResource during composition,
 * so a caller changes any color by passing another ID.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R

object ColorStrip {
    @Composable
    fun drawColorStrip(
        modifier: Modifier = Modifier,
        darkBlueRes: Int = R.color.strip_dark_blue,
        lightBlueRes: Int = R.color.strip_light_blue,
        accentRedRes: Int = R.color.strip_accent_red
    ) {
        // The list order (dark blue, light blue, accent red) is the order the draw lambda
        // receives.
        val colors = listOf(
            colorResource(darkBlueRes),
            colorResource(lightBlueRes),
            colorResource(accentRedRes)
        )

        // The caller's modifier applies only to the outer Box, while the Canvas always fills the
        // width at a fixed 8 dp height, so the Box wraps to 8 dp.
        Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                onDraw = VerticalGradientCanvas(colors)
            )
        }
    }

    @Composable
    fun drawColorStripAlt(
        modifier: Modifier = Modifier,
        darkBlueRes: Int = R.color.strip_dark_blue,
        lightBlueRes: Int = R.color.strip_light_blue,
        accentRedRes: Int = R.color.strip_accent_red
    ) {
        val colors = listOf(
            colorResource(darkBlueRes),
            colorResource(lightBlueRes),
            colorResource(accentRedRes)
        )

        Box(modifier = modifier.fillMaxWidth().wrapContentHeight()) {
            // This layout matches drawColorStrip, and only the draw lambda differs.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                onDraw = HorizontalGradientCanvas(colors)
            )
        }
    }
}
