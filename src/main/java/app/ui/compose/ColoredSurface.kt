package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/** A box filled with the colour resource [color]: [width] dp wide, [height] dp high (square without it). */
@Composable
fun ColoredSurface(width: Float, color: Int, height: Float? = null, modifier: Modifier = Modifier) {
    Box(modifier.size(width.dp, (height ?: width).dp).background(colorResource(color)))
}
