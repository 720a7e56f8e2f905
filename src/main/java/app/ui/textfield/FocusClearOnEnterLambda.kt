/*
 * Clears focus when Enter is released, with the same logic as FocusClearOnEnter in a separate
 * class.
 */
package app.ui.textfield

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

internal class FocusClearOnEnterLambda(private val focusManager: FocusManager) : Lambda<Boolean>(1), Function1<KeyEvent, Boolean> {
    override fun invoke(ev: KeyEvent): Boolean {
        // Only KeyUp matches, so the key-down of the same press leaves focus in place and one
        // press clears focus once.
        if (ev.key == Key.Enter && ev.type == KeyEventType.KeyUp) {
            focusManager.clearFocus()
        }
        return true
    }
}
