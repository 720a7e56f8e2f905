/*
 * Captures size, count and modifier, and passes them unchanged to ColoredSurface when invoked
 * inside a composition.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SizedContentLambda(
    private val size: Float,
    private val count: Int,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() =
        ColoredSurface(size, count, modifier)
}
