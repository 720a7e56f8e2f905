package app.home

import app.deeplink.ActionDispatcher
import app.viewmodel.StateFlowViewModel

class BottomNavCollector(
    private val viewModel: StateFlowViewModel,
    private val onEvent: (ActionDispatcher) -> Unit
) {
    /**
     * Suspends until the flow completes or the caller's scope is cancelled; events are forwarded
     * in order.
     */
    suspend fun collect() {
        viewModel.pageEvents.collect { tab -> onEvent(tab) }
    }
}
