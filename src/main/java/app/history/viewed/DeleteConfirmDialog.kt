/*
 * Shows a modal confirmation made of a bold title row, a red delete row and a grey cancel row,
 * each 72 dp high and separated by dividers. Only the two lower rows are clickable. Tapping delete
 * calls onClickedDelete, while tapping cancel or dismissing the dialog calls onClickedCancel, so
 * the caller gets the same callback for both ways of backing out. The dialog keeps no state of its
 * own, so whether it closes is left to the callbacks.
 */
package app.history.viewed

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.clickable.rippleClickable
import app.ui.compose.StyledText

/**
 * The callbacks return Any so that objects such as HistoryActionLambda can be passed in directly,
 * and their results are ignored here. The modifier is applied only to the outer column, not to the
 * rows inside it.
 */
@Composable
fun ConfirmDeleteDialog(
    onClickedDelete: () -> Any,
    onClickedCancel: () -> Any,
    modifier: Modifier = Modifier
) {
    // A back press or an outside tap goes to the cancel callback, so nothing is deleted unless the
    // delete row itself is tapped.
    Dialog(
        onDismissRequest = { onClickedCancel() }
    ) {
        // The height wraps the three 72 dp rows and two dividers, and the background corners are
        // rounded by 4 percent of the shape size.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = colorResource(R.color.common_background_color),
                    shape = RoundedCornerShape(4)
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // 항목 삭제
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The text is centred by its own align modifier, which overrides the box's
                // TopStart alignment. maxLines = 1 keeps the row from growing past 72 dp.
                StyledText(
                    text = stringResource(id = R.string.viewed_history_confirm_delete_item),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.common_800_color),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            // The dividers are the only visual separation between rows, since the rows have no
            // borders of their own.
            Divider()

            // 삭제
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .rippleClickable(onClick = { onClickedDelete() }),
                contentAlignment = Alignment.TopStart
            ) {
                // Red marks the destructive choice, and it is the only row whose tap reaches
                // onClickedDelete.
                StyledText(
                    text = stringResource(id = R.string.viewed_history_confirm_delete_yes),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.common_red_color),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

            Divider()

            // 취소
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .rippleClickable(onClick = { onClickedCancel() }),
                contentAlignment = Alignment.TopStart
            ) {
                StyledText(
                    text = stringResource(id = R.string.common_cancel),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.common_300_color),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }

        }
    }
}
