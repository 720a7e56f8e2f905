/*
 * Writes into one shared int state from a callback value. The kind, fixed at construction, picks
 * how that value is read, and a value of the wrong type for the kind throws ClassCastException at
 * the cast.
 */
package app.toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult
import kotlin.jvm.internal.Lambda

/**
 * kind picks the handler. Kinds 1 and 3 store a number. Kinds 2, 4 and any other store the
 * coordinates' height.
 */
class SizeUpdateLambda(
    private val state: MutableIntState,
    private val kind: Int
) : Lambda<Unit>(1),
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 lowers the value by one on each call whose layout overflowed and stops at
                // 8. For example, 10 becomes 9 and then 8, after which further overflow leaves it
                // unchanged.
                if ((value as TextLayoutResult).hasVisualOverflow && state.intValue > 8) {
                    state.intValue = state.intValue - 1
                }
            }

            1 -> {
                state.intValue = (value as Number).toInt()
            }

            2 -> {
                val size = value as LayoutCoordinates
                state.intValue = size.size.height

            }

            3 -> {
                state.intValue = (value as Number).toInt()
            }

            4 -> {
                val size = value as LayoutCoordinates
                state.intValue = size.size.height

            }

            else -> {
                val size = value as LayoutCoordinates
                state.intValue = size.size.height

            }

        }
    }
}
