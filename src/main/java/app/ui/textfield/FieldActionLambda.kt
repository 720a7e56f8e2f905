/*
 * Forwards a text field event to onChanged, and kind chooses the role of the state. Kinds 1 and 2
 * ignore the input and pass the current string state. Kind 0 and the default require a non-null
 * input and callback.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function1

/** テキストフィールド用の共通ラムダ */
internal class FieldActionLambda(
    private val onChanged: ((Any) -> Unit)?,
    private val state: MutableState<Any>,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> { state.value = false; onChanged!!.invoke(input!!) }
            1 -> onChanged?.invoke(state.value as String)
            2 -> onChanged?.invoke(state.value as String)
            else -> {
                // The default kind stores the input first, so onChanged runs with the state
                // already updated.
                val value = input!!
                state.value = value
                onChanged!!.invoke(value)
            }
        }
    }
}
