/*
 * Wraps a progress image in a clickable box whose tap, when enabled, calls onToggle and then
 * inverts state, while the image gets its own handler that calls selection.animate only when
 * enabled and state is true.
 */
package app.ui.title

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.clickable.rippleWithIntervalClickable
import app.ui.support.ProgressImage

// Clickable box that flips the toggle state and shows the current content progress image.
@Composable
fun ToggleSection(
    enabled: Boolean,
    state: MutableState<Boolean>,
    onToggle: () -> Unit,
    selection: Selection,
    sheetState: ContentState,
) {
    // Keyed on enabled, state and onToggle so the lambda is rebuilt when any changes and never
    // runs with a stale enabled flag.
    val onClick = remember(enabled, state, onToggle) {
        {
            if (enabled) {
                // onToggle runs before the flip, so it still sees the old value: false becomes
                // true only afterwards.
                onToggle()
                state.value = !state.value
            }
        }
    }
    Box(
        modifier = Modifier.rippleWithIntervalClickable(onClick = onClick)
    ){
        // state.value is read at click time, so after a toggle from false to true this handler
        // animates without being recreated.
        val onProgressClick = remember(state, selection, enabled) {
            {
                if (enabled && state.value) {
                    selection.animate()
                }
            }
        }
        // Only sheetState.value is passed, so the image sees a plain value rather than the state
        // holder.
        ProgressImage(sheetState.value, onProgressClick)
    }
}
