package app.toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.history.DialogType
import app.toast.dismiss.DismissToastAction

/**
 * The frame of one toast: [content] gets the vertical offset that slides it in to [size] and out
 * again, after which [onDismissToast] runs.
 */
@Composable
fun showToast(
    dialogType: DialogType,
    size: Int,
    onDismissToast: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (Animatable<Float, AnimationVector1D>, Modifier) -> Unit,
) {
    val offset = dialogType.code
    // Created only on first composition and remembered afterwards. The start value -offset
    // applies once; a later dialogType with a different code does not reset it.
    val animatable = remember { Animatable((-offset).toFloat()) }
    // The scope is created once per composition and reused on recomposition.
    val childComposeScopedContext = rememberCoroutineScope()
    val currentOnDismissToast = rememberUpdatedState(onDismissToast)

    val lambda: () -> Unit = DismissToastAction(
        coroutineScope = childComposeScopedContext,
        animatable = animatable,
        dialogType = dialogType,
        size = size,
        onDismissToast = { currentOnDismissToast.value() }
    )

    // The box is as tall as the resting offset plus the toast's height, e.g. size 48 with code 12
    // gives 60.
    Box(modifier = modifier.height((size + offset).dp), contentAlignment = Alignment.TopStart) {
        content(animatable, Modifier)
    }
    // Runs once, after the first composition; later recompositions do not start it again.
    LaunchedEffect(Unit) {
        lambda()
    }
}
