/*
 * Writes one callback's argument into a shared MutableState, and kind picks the type the argument
 * is cast to. Kinds 0, 1 and 6 take IntSize, 2 to 4 take String, 5 reads a TextLayoutResult, and
 * any other kind takes Boolean. An argument of the wrong type fails the cast with
 * ClassCastException.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Lambda

class StateUpdater(private val state: MutableState<Any?>, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val it = it as IntSize
                state.value = it
            }
            1 -> {
                val it = it as IntSize
                state.value = it
            }
            2 -> {
                val it = it as String
                state.value = it
            }
            3 -> {
                val it = it as String
                state.value = it
            }
            4 -> {
                val it = it as String
                state.value = it
            }
            5 -> {
                val it = it as TextLayoutResult
                // Each overflowing layout lowers the stored size by 1 sp while it is above 10 sp.
                // For example, 12 sp becomes 11 and then 10, and stops there. 10.5 sp still drops
                // to 9.5 sp because it is above the limit.
                if (it.hasVisualOverflow) {
                    val textSize = state.value as TextUnit
                    val minSize = 10.sp

                    // Shrink the font by one sp while it is still above the minimum
                    if (textSize > minSize) {
                        state.value = ((state.value as TextUnit).value - 1f).sp
                    }
                }
            }
            6 -> {
                val it = it as IntSize
                state.value = it
            }
            else -> {
                val it = it as Boolean
                state.value = it
            }
        }
    }
}
