/*
 * Builds the Compose UI for achievement unlock conditions: a 52dp button surface, a dialog holding
 * scrollable condition details, and a text list of unlock conditions. The button and the dialog
 * both pass onClickGoToTargetScreen down unchanged and hand their content a lambda that invokes
 * dialogAction.
 */
package app.achievement.dialog

import app.ui.unit.nonScaledSp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.calvotor.mage2.R
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.compose.StyledText
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun ConditionInfoIconButton(
    dialogAction: DialogAction,
    onClickGoToTargetScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = Modifier
            .height(52.dp),
    ) {
        // Wrapping dialogAction in a lambda hands the row a plain no-argument function that
        // invokes it.
        ButtonRowContent(onClickGoToTargetScreen, { dialogAction() })
    }
}

@Composable
fun AchievementConditionDialog(
    dialogData: IconAchievementConditionDialogData,
    dialogAction: DialogAction,
    onClickGoToTargetScreen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered here, outside the Dialog, and passed into the detail content,
    // so that content keeps one scroll position across recompositions.
    val scrollState = androidx.compose.foundation.rememberScrollState()
    Dialog(
        onDismissRequest = { dialogAction() },
        properties = DialogProperties(),
    ) {
        Surface(shape = RoundedCornerShape(8.dp)) {
            ConditionDetailContent(dialogData, scrollState, onClickGoToTargetScreen, { dialogAction() })
        }
    }
}

@Composable
fun UnlockConditionList(
    unLockConditionList: kotlinx.collections.immutable.ImmutableList<com.calvotor.mage2.model.entity.ProfileIconUnlockConditionData>,
    modifier: Modifier = Modifier,
) {
    for (data in unLockConditionList) {
        StyledText(
            text = data.nameText,
            color = if (data.isViewed == 1) colorResource(R.color.mg_white) else colorResource(R.color.mg_gray_a6),
            fontSize = 14.nonScaledSp,
        )
        // An 8dp gap follows every entry, including the last; an empty list draws nothing.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
