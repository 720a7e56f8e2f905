/*
 * Runs the captured action after writing to the shared state, and kind chooses what is written.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/** クリアボタンのアクション */
internal class ClearActionLambda(
    private val action: () -> Unit,
    private val state: MutableState<Any>,
    private val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> { state.value = ""; action() }
            // Kind 1 treats the state as a Boolean and acts only when it changes from false to
            // true, so a repeated call does nothing.
            1 -> if (!(state.value as Boolean)) { state.value = true; action() }
            else -> { state.value = false; action() }
        }
    }
}
