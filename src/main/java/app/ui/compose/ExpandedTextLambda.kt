/*
 * Forwards every argument unchanged, in order, to SurfaceLabelButton, so it renders exactly what
 * that composable renders.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun StyledBoxTextButton(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier,
    height: Dp,
    buttonTextSize: TextUnit
) {
    SurfaceLabelButton(
        buttonText,
        onClick,
        modifier,
        height,
        buttonTextSize
    )
}
