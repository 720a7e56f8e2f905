/*
 * Draws, inside an AnimatedVisibilityScope, a Surface with 24.dp rounded corners and 4.dp
 * elevation whose content is IconImageLambda.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val AnimatedSurfaceLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface(
        modifier = Modifier,
        shape = RoundedCornerShape(24.dp),
        elevation = 4.dp,
        content = IconImageLambda
    )
}
