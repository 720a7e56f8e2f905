/*
 * Passes each pageEvents emission to onEvent as a MainTab; collect suspends for as long as the
 * flow keeps emitting.
 */
package app.home

import app.data.history.MainTab
import app.viewmodel.StateFlowViewModel

class BottomNavCollector(
    private val viewModel: StateFlowViewModel,
    private val onEvent: (MainTab) -> Unit
) {
    suspend fun collect() {
        viewModel.pageEvents.collect { tab -> onEvent(tab as MainTab) }
    }
}
