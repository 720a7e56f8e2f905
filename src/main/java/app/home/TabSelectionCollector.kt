/*
 * Casts each scrollEvents emission to MainTab and hands it to onEvent, suspending while the flow
 * keeps emitting.
 */
package app.home

import app.data.history.MainTab
import app.viewmodel.StateFlowViewModel

class TabSelectionCollector(
    private val viewModel: StateFlowViewModel,
    private val onEvent: (MainTab) -> Unit
) {
    suspend fun collect() {
        viewModel.scrollEvents.collect { tab -> onEvent(tab as MainTab) }
    }
}
