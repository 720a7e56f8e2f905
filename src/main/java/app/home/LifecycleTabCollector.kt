/*
 * Runs a ViewerButton collector with the view model and both dispatchers only while the owner is
 * at least STARTED. repeatOnLifecycle cancels it on stop and starts a fresh one on the next start.
 * collect returns only once the lifecycle is destroyed.
 */
package app.home

import app.deeplink.ActionDispatcher
import app.viewmodel.StateFlowViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleTabCollector(
    private val owner: LifecycleOwner,
    private val viewModel: StateFlowViewModel,
    private val onStartAction: ActionDispatcher,
    private val onStopAction: ActionDispatcher
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewerButton(
                viewModel = viewModel,
                onStartAction = onStartAction,
                onStopAction = onStopAction
            ).collect()
        }
    }
}
