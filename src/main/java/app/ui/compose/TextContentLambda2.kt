/*
 * Stores the arguments of a text chip. When Content is composed, it passes all of them except
 * flags to TextChip in the same order.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TextContentLambda2(
    private val label: String,
    private val modifier: Modifier,
    private val width: Float,
    private val height: Float,
    private val containerColor: Long,
    private val contentColor: Long,
    private val hint: String,
    private val flags: Int,
) {
    @Composable
    fun Content() {
        TextChip(label, modifier, width, height, containerColor, contentColor, hint)
    }
}
