package com.calvotor.mage2.ui.common.activities

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.data.history.TypedDescriptionEntity
import app.pager.ToastItemContent
import app.toast.showToast
import app.viewmodel.EmitFalseContinuation
import app.viewmodel.ToastViewModel
import kotlinx.coroutines.launch

/**
 * MainActivity's toast layer: the screens' toasts (the activity's ToastViewModel) one at a time in
 * showToast's frame, each sliding in below the toolbar and out again; then [onShown] runs and the
 * next one starts.
 */
@Composable
fun MainToastHost(viewModel: ToastViewModel, onShown: (TypedDescriptionEntity) -> Unit, onClick: (Any) -> Unit) {
    val showing by viewModel.isShowingFlow.collectAsState()
    val toast by viewModel.currentToastFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val entity = toast
    if (!showing || entity == null) return
    // Keyed by the toast, so a toast that follows at once gets a new frame that runs its own slide.
    key(entity) {
        showToast(entity.type, 0, {
            onShown(entity)
            scope.launch {
                EmitFalseContinuation(viewModel)(this)
                viewModel.showNext()
            }
        }, Modifier.fillMaxWidth()) { offset, modifier ->
            ToastItemContent(entity, offset, modifier.fillMaxWidth(), onClick)
        }
    }
}
