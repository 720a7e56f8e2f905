package app.viewmodel

import kotlinx.coroutines.CoroutineScope

// Marks the current toast as no longer showing.
class EmitFalseContinuation(val viewModel: ToastViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * Clearing the flag lets ToastViewModel.showNext start the next queued toast.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.isShowing.emit(false)
    }
}
