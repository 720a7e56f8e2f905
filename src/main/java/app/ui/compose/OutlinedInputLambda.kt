/*
 * Stores the arguments of a text field with a hint. When Content is composed, it passes them in
 * the same order to TextFieldWithHint.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class OutlinedInputLambda(
    private val label: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val maxLines: Int,
    private val modifier: Modifier,
    private val flags: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    fun Content() {
        TextFieldWithHint(label, onValueChange, placeholder, maxLines, modifier, flags, enabled, onClick)
    }
}
