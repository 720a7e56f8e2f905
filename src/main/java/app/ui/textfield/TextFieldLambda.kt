/*
 * Captures every SearchTextField argument at construction, so the field can be passed around as an
 * object and drawn later by calling it.
 */
package app.ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit

class TextFieldLambda(
    private val keyword: String,
    private val textHint: String,
    private val onTextChanged: (String) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
    private val onClickClearText: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val fontSize: TextUnit,
    private val maxChars: Int,
    private val minLines: Int,
    private val maxLines: Int,
    private val onDone: (String) -> Unit,
    private val onSearch: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Each call draws the field with the captured values. All are read-only, so showing
        // different values needs a new instance. SearchTextField's defaults never apply here
        // because every parameter is passed.
        SearchTextField(
            keyword = keyword,
            modifier = modifier,
            enabled = enabled,
            fontSize = fontSize,
            minLines = minLines,
            maxLines = maxLines,
            maxChars = maxChars,
            textHint = textHint,
            onTextChanged = onTextChanged,
            onFocusChanged = onFocusChanged,
            onClickClearText = onClickClearText,
            onSearch = onSearch,
            onDone = onDone
            )
    }
}
