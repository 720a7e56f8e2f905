/*
 * Suspends while collecting snapshot changes read through StateValueSupplier, and hands each
 * emitted value to StateActionCollector along with targetState.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectState(
    state: State<*>,
    targetState: MutableState<*>
) = snapshotFlow(StateValueSupplier(state, 0))
    .collect(StateActionCollector(targetState, 0))
