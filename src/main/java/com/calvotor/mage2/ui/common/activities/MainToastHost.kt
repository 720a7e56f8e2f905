package com.calvotor.mage2.ui.common.activities

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.data.history.TypedDescriptionEntity
import app.pager.ToastItemContent
import app.toast.TitleSlideAnimation
import app.viewmodel.EmitFalseContinuation
import app.viewmodel.ToastViewModel

/**
 * MainActivity's toast layer: the screens' toasts (the activity's ToastViewModel) one at a time,
 * each sliding in below the toolbar and out again; then [onShown] runs and the next one starts.
 */
@Composable
fun MainToastHost(viewModel: ToastViewModel, onShown: (TypedDescriptionEntity) -> Unit, onClick: (Any) -> Unit) {
    val showing by viewModel.isShowingFlow.collectAsState()
    val toast by viewModel.currentToastFlow.collectAsState()
    val entity = toast
    if (!showing || entity == null) return
    // The type's code is the toast's height: it starts just above its resting place.
    val offset = remember(entity) { Animatable(-entity.type.code.toFloat()) }
    LaunchedEffect(entity) {
        TitleSlideAnimation(offset, entity.type, 0) { onShown(entity) }
        EmitFalseContinuation(viewModel)(this)
        viewModel.showNext()
    }
    ToastItemContent(entity, offset, Modifier.fillMaxWidth(), onClick)
}
