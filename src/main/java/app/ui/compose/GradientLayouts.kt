/*
 * Draws a box that is 6dp taller than the given size. A full-width 6dp gradient strip is centred
 * vertically in it, and the caller's content is composed over the strip.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Compose layouts with inline gradients. */
internal object GradientLayouts {

    @Composable
    fun GradientBox(
        size: Float,
        modifier: Modifier,
        spacing: Float,
        brush: Brush,
        content: @Composable BoxScope.() -> Unit,
    ) {
        // modifier, spacing and brush are not read: the box always uses Modifier, a 6dp strip and this gradient
        val stops = listOf(0.0f to Color(0), 0.25f to Color(67108864), 1.0f to Color(553648128))
        // An end offset of infinity stretches the vertical gradient over the full height of
        // whatever it fills, which here is the 6dp strip.
        val gradient = Brush.linearGradient(
            colorStops = stops.map { it.first to it.second }.toTypedArray(),
            start = Offset(0f, 0f),
            end = Offset(0f, Float.POSITIVE_INFINITY),
        )
        // The height is size plus 6, so a size of 40 gives a 46dp box.
        Box(modifier = Modifier.height((size + 6).dp)) {
            Spacer(
                Modifier
                    .fillMaxWidth(1f)
                    .height(6.dp)
                    .background(gradient)
                    .align(Alignment.Center)
            )
            // Composed after the strip, so the content is drawn on top of it.
            content()
        }
    }
}
