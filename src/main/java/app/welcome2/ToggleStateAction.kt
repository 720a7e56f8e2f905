/*
 * Flips one boolean flag on the given view model each time it is invoked: cases 0 and 1 both flip
 * isLoading, and every other caseIndex flips isRefreshing.
 */
package app.welcome2

import app.viewmodel.BaseScreenViewModel

class ToggleStateAction(private val viewModel: BaseScreenViewModel, private val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                viewModel.isLoading.value = !viewModel.isLoading.value
            }
            1 -> {
                viewModel.isLoading.value = !viewModel.isLoading.value
            }
            else -> {
                viewModel.isRefreshing.value = !viewModel.isRefreshing.value
            }
        }
    }
}
