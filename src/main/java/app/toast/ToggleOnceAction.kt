/*
 * Packs a callback, a shared state and a kind into a no-argument action that can be used as a
 * click handler.
 */
package app.toast

import androidx.compose.runtime.MutableState
import app.data.history.DialogType
import kotlin.jvm.internal.Lambda

/**
 * kind 為 0 或 1 時：狀態為 false 才以 ICON_ACHIEVEMENT 呼叫回調，並將狀態設為 true。
 * 其他 kind：以狀態目前的值呼叫回調。
 */
class ToggleOnceAction(
    val callback: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                // For kinds 0 and 1 the state must hold a Boolean, because null or any other type
                // makes the cast throw. Once the state is set to true, later calls do nothing
                // until it is reset to false.
                if (!(state.value as Boolean)) {
                    callback(DialogType.ICON_ACHIEVEMENT)
                    state.value = true
                }
            }
            else -> callback(state.value)
        }
    }
}
