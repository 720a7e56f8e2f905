package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A shadow line over a list's bottom edge: full width, fading from clear to grey. */
@Composable
fun GradientDivider(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(8.dp).background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x33000000)))))
}
