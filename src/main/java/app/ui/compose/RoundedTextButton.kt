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
 * Rounded surface button
 */
@Composable
fun RoundedTextButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: Dp = 0.dp,
    fontSize: TextUnit = 14.sp,
    visible: Boolean = false,
    selected: Boolean = false,
    highlighted: Boolean = true,
    showIcon: Boolean = false,
    backgroundWidth: Long = 1000L
) {
    // The surface supplies the 4 dp rounded shape and elevation, and the click handling lives in
    // the content.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = elevation
    ) {
        // The content is SelectableChip: enabled gates the click and picks the background,
        // highlighted gives the ripple, visible the throttled click with backgroundWidth as its
        // interval in ms, and selected the padded one-line label.
        SelectableChip(
            selected = highlighted,
            hasAction = visible,
            tint = backgroundWidth,
            onClick = onClick,
            highlighted = enabled,
            boldLabel = selected,
            label = buttonText,
            fontSize = fontSize,
            showIcon = showIcon
        ).invoke()
    }
}
