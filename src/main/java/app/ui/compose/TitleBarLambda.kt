/*
 * Stores thirteen arguments for a labelled header block. When Content is composed, it passes every
 * one of them, including flags and style, to LabeledBlock.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class TitleBarLambda(
    private val title: String,
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val modifier: Modifier,
    private val trailingModifier: Modifier,
    private val alignment: Alignment,
    private val horizontalPadding: Float,
    private val verticalSpacing: Float,
    private val color: Long,
    private val background: Long,
    private val subtitle: String,
    private val flags: Int,
    private val style: HeaderStyle,
) {
    @Composable
    fun Content() {
        // Arguments are passed by position, so swapping neighbours of the same type, such as the
        // paddings or the colors, would still compile.
        LabeledBlock(
            title, topPadding, bottomPadding, modifier, trailingModifier,
            alignment, horizontalPadding, verticalSpacing, color, background, subtitle, flags, style
        )
    }
}
