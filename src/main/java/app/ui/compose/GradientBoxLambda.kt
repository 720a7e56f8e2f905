/*
 * Holds the arguments for a gradient box. When Content is composed, it passes them unchanged to
 * GradientLayouts.GradientBox, which draws the strip and then the caller's content.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

internal class GradientBoxLambda(
    private val size: Float,
    private val modifier: Modifier,
    private val spacing: Float,
    private val brush: Brush,
    private val content: @Composable BoxScope.() -> Unit,
    private val flags: Int,
) {
    @Composable
    fun Content() {
        GradientLayouts.GradientBox(size, modifier, spacing, brush, content)
    }
}
