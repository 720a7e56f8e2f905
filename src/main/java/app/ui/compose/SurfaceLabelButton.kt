/*
 * Wraps a SelectableChip labelled buttonText, which runs action on click, in a 4 dp rounded
 * surface at the given elevation.
 */
package app.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Rounded surface wrapping a label with an action
 */
@Composable
fun SurfaceLabelButton(
    buttonText: String,
    action: () -> Unit,
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    fontSize: TextUnit = 14.sp
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = elevation
    ) {
        // Same chip arguments that RoundedTextButton passes when enabled, highlighted and selected
        // are true, visible and showIcon are false and the interval is zero.
        SelectableChip(
            selected = true, hasAction = false, tint = 0L, onClick = action, highlighted = true,
            boldLabel = true, label = buttonText, fontSize = fontSize, showIcon = false
        ).invoke()
    }
}
