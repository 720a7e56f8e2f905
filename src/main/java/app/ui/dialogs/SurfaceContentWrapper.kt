/*
 * Stores two actions, a modifier and flags, and on invoke runs one of six composables chosen by
 * variant, passing the Composer and the stored flags with bit 0 set, and the changed argument is
 * never read. Both actions are passed by position, so what each one means depends on the branch.
 * Variants 2 and 3 and the default branch cast the actions to narrower types, which the caller
 * must match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dialogs

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.achievement.dialog.AchievementConditionComponents
import app.achievement.dialog.DialogAction
import app.history.viewed.ConfirmDeleteDialog
import app.point.ticket.MyPageLoginSections
import subscription.SubscriptionMenuAction
import subscription.SubscriptionScreen
import profile.MyPageNavigationAction
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class SurfaceContentWrapper(
    val content: () -> Unit,
    val action: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds the variant 0 case and takes its arguments in DeleteSurface's order.
     */
    constructor(modifier: Modifier, content: () -> Unit, changedFlags: Int, action: () -> Unit) : this(
        content,
        action,
        modifier,
        changedFlags,
        0
    )

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> DeleteConfirmDialogs.DeleteSurface(
                modifier,
                content,
                changedFlags,
                action,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // Here content lands in onClickedDelete and action in onClickedCancel, the reverse of
            // variant 0, where content becomes the cancel action.
            1 -> DeleteConfirmDialogs.showDeleteConfirmDialog(
                content,
                action,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // content must be a DialogAction, or the cast throws ClassCastException.
            2 -> AchievementConditionComponents.ConditionInfoIconButton(
                content as DialogAction,
                action,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            // Both actions must be MyPageNavigationAction, and the default branch below, which
            // also takes negative variants, needs SubscriptionMenuAction for both.
            3 -> MyPageLoginSections.LoginSection(
                content as MyPageNavigationAction,
                action as MyPageNavigationAction,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            4 -> ConfirmDeleteDialog(
                content,
                action,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )

            else -> SubscriptionScreen.legalText(
                content as SubscriptionMenuAction,
                action as SubscriptionMenuAction,
                modifier,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
