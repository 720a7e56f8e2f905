/*
 * Queues toasts and shows one at a time. enqueue adds to the queue and calls showNext unless a
 * toast is showing. showNext publishes the next toast and then sets isShowing, which
 * EmitFalseContinuation later sets back to false.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.history.TypedDescriptionEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue

class ToastViewModel : ViewModel() {
    val toastQueue = LinkedBlockingQueue<TypedDescriptionEntity>()
    val isShowing = MutableStateFlow(false)
    val isShowingFlow = isShowing.asStateFlow()
    val currentToast = MutableStateFlow<TypedDescriptionEntity?>(null)
    val currentToastFlow = currentToast.asStateFlow()

    fun enqueue(toastParams: TypedDescriptionEntity) {
        toastQueue.offer(toastParams)
        if (!isShowingFlow.value) {
            showNext()
        }
    }

    fun showNext() {
        val next = toastQueue.poll()
        if (next != null && !isShowingFlow.value) {
            // currentToast is emitted first so collectors see the new toast by the time isShowing
            // turns true.
            viewModelScope.launch {
                currentToast.emit(next)
                isShowing.emit(true)
            }
        }
    }
}
