package app.comic.purchase

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/** Stores [text] in [state] once the laid-out text needs more than one line. */
class TextLayoutCallback(
    val text: String,
    val state: MutableState<String>,
    val kind: Int
) : Lambda<Unit>(1), (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {
        // A single-line layout leaves state unchanged, so this only ever sets the value and never
        // clears it.
        if (result.lineCount > 1) {
            state.value = text
        }
    }
}
