/*
 * Draws the close-banner drawable, 64 by 48 dp, against the top start corner of a transparent 88
 * by 48 dp box, so 24 dp of the box stays empty at its end.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Takes no parameters, which lets it serve directly as a Surface content slot, as
 * AnimatedSurfaceLambda uses it; the image has no content description.
 */
val IconImageLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .background(Color.Transparent, RectangleShape)
            .size(88.dp, 48.dp),
        contentAlignment = Alignment.TopStart,
        content = {
            Image(
                painter = painterResource(id = R.drawable.ic_close_banner_24),
                contentDescription = null,
                modifier = Modifier.size(64.dp, 48.dp)
            )
        }
    )
}
