package app.home

import app.deeplink.ActionDispatcher
import app.viewmodel.StateFlowViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * One started-lifecycle run of the bottom navigation's collectors (LifecycleTabCollector makes a
 * fresh one on each start): a newly selected tab (page events) goes to [onStartAction], a tap on
 * a tab (scroll events) to [onStopAction]. Suspends until the lifecycle drops below STARTED.
 */
class ViewerButton(
    private val viewModel: StateFlowViewModel,
    private val onStartAction: ActionDispatcher,
    private val onStopAction: ActionDispatcher
) {
    suspend fun collect() = coroutineScope {
        launch { BottomNavCollector(viewModel) { tab -> onStartAction(tab) }.collect() }
        launch { TabSelectionCollector(viewModel) { tab -> onStopAction(tab) }.collect() }
    }
}
