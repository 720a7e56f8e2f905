/*
 * Packs several small actions into one callable chosen by kind. Kind 0 launches ScrollListToTop,
 * kind 1 and any other value compute a float, and kind 2 may set a flag before running a callback.
 * The fields must hold the types each kind casts to, or invoke throws ClassCastException.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTopLambda : () -> Any {
    val kind: Int
    val enabled: Boolean
    val target: Any?
    val state: Any?

    constructor(target: Any?, enabled: Boolean, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.enabled = enabled
        this.state = state
    }

    constructor(enabled: Boolean, target: Any?, state: State<*>?, kind: Int) {
        this.kind = kind
        this.enabled = enabled
        this.target = target
        this.state = state
    }

    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as CoroutineScope).launch { ScrollListToTop(enabled, state as LazyListState) }
            Unit
        }

        1 -> {
            var alpha = 0.0f
            // Kind 1 reads the boolean from state and the float from target. A false state gives
            // 0.75f when enabled is true and 0f otherwise.
            if (((state as MutableState<*>).value) as Boolean) {
                alpha = (target as FloatState).floatValue
            } else if (enabled) {
                alpha = 0.75f
            }
            alpha
        }

        2 -> {
            // The flag is set before target runs, and only when enabled is false.
            if (!enabled) {
                (state as MutableState<Boolean>).value = true
            }
            (target as () -> Unit).invoke()
            Unit
        }

        else -> {
            // Roles swap compared with kind 1: target holds the boolean and state holds the
            // number.
            var scrollOffset = 0.0f
            if (((target as MutableState<*>).value) as Boolean) {
                scrollOffset = ((state as State<*>).value as Number).toFloat()
            } else if (enabled) {
                scrollOffset = 0.75f
            }
            scrollOffset
        }
    }
}
