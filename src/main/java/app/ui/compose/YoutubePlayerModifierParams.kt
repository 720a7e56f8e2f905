/*
 * Groups the border, corner, padding and button sizes that the banner and its control row share.
 */
package app.ui.compose

import androidx.compose.ui.unit.Dp

data class YoutubePlayerModifierParams(
    val borderWidth: Dp,
    val cornerShape: Dp,
    val backgroundPadding: Dp,
    val controllerHorizontalPadding: Dp,
    val controllerVerticalPadding: Dp,
    val controllerButtonSize: Dp
)
