/*
 * Turns a true flag back to false after one second; a false flag is left alone and the call
 * returns at once.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ResetBooleanAfterDelay(visibleState: MutableState<Boolean>) {
    if (visibleState.value) { delay(1000); visibleState.value = false }
}
