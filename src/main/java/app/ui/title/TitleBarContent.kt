/*
 * Lays out a clickable box around a progress image. A click runs the kind-0 MuteToggleAction in
 * uiState, which animates the selection, then sets muteState and calls onFinished.
 */
package app.ui.title

import anim.ContentState
import anim.Selection
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.clickable.rippleWithIntervalClickable
import app.ui.compose.ScrollToTopLambda
import app.ui.support.ProgressImage
import kotlinx.coroutines.CoroutineScope
import scene.SheetValue

@Composable
fun TitleBarContent(
    uiState: CoroutineScope,
    animatable: Selection,
    muted: Boolean,
    onFinished: () -> Unit,
    muteState: MutableState<Boolean>,
    imageState: ContentState,
) {
    // Built anew on each recomposition, so the click always captures the current muted value.
    val color = Modifier.rippleWithIntervalClickable(
        block = MuteToggleAction(uiState, animatable, muted, onFinished, muteState),
    )
    Box(modifier = color, contentAlignment = Alignment.TopStart) {
        ProgressImage(
            imageState.value as SheetValue,
            remember(muteState, animatable, muted) {
                // Remembered on muteState, animatable and muted, so the lambda is rebuilt only
                // when one of them changes.
                ScrollToTopLambda(animatable, muted, muteState, 1)
            },
            null, false, false, false, null, false, null, null, false, null,
        )
    }
}
