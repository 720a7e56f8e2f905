package app.toast.dismiss

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.data.history.DialogType
import app.toast.TitleSlideAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * showToast's run of one toast: slides it in to [size] and out again in [coroutineScope], then
 * calls [onDismissToast].
 */
class DismissToastAction(
    private val coroutineScope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val dialogType: DialogType,
    private val size: Int,
    private val onDismissToast: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch { TitleSlideAnimation(animatable, dialogType, size, onDismissToast) }
    }
}
