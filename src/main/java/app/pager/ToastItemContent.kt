package app.pager

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.history.TypedDescriptionEntity
import app.toast.Banner
import app.toast.ShowIconToast
import app.toast.showBanner
import app.toast.showNotification
import app.toast.showToastIcon

/**
 * ListItemContent's toast kind: one toast of the activity's toast queue, drawn by its type at the
 * offset the host animates.
 */
@Composable
fun ToastItemContent(
    typedDesc: TypedDescriptionEntity,
    animatedOffSetY: Animatable<Float, AnimationVector1D>,
    modifier: Modifier,
    onClick: (Any) -> Unit,
) {
    val extra = typedDesc.extra
    // Branch on the position of the description type in its enum.
    when (typedDesc.type.ordinal) {
        // These ordinals follow the declaration order of the type's enum, so
        // reordering or inserting constants changes which view each type gets.
        // Every ordinal not listed falls through to NotificationToast.
        6 -> Banner(animatedOffSetY, onClick, modifier)
        8 -> showBanner(typedDesc.description, animatedOffSetY, modifier)
        // With a null extra nothing is drawn.
        9 -> if (extra != null) ShowIconToast(typedDesc.description, extra, animatedOffSetY, onClick, modifier)
        10 -> if (extra != null) showToastIcon(typedDesc.description, extra, animatedOffSetY, onClick, modifier)
        else -> showNotification(typedDesc.description, typedDesc.type, animatedOffSetY, modifier)
    }
}
