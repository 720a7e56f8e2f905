/*
 * Lays out the body of the condition dialog: a fixed header with the heading, the unlock condition
 * text, a mission note, the deadline and viewed-out-of-total progress, then a scrolling condition
 * list, a divider and the button row. The scroll state is owned by the caller, and the jump and
 * dismiss callbacks pass straight through to the button row.
 */
package app.achievement.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.compose.StyledText
import app.ui.font.getFontSize
import app.util5.convertDateFormat
import app.achievement.dialog.UnlockConditionList as ConditionList
import app.achievement.dialog.ButtonRowContent as ButtonRow
import com.calvotor.mage2.R
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData
import kotlinx.collections.immutable.toImmutableList
import java.util.TimeZone

@Composable
fun ConditionDetailContent(
    data: IconAchievementConditionDialogData,
    scrollState: ScrollState,
    jumpAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // Only the middle Column scrolls; the header above it and the divider and buttons below it
    // stay fixed.
    Column {
        // ← ❶ 縦並びにするには Column を使う
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // アイコン達成条件詳細
            StyledText(
                text = stringResource(R.string.cmn_dialog_icon_achievement_condition_detail),
                fontWeight = FontWeight.Bold,
                fontSize = getFontSize(16),
                color = colorResource( R.color.cc_text_black),
            )

            // Spacing between rows is fixed here: 18dp under the heading and 4dp between the
            // following text lines.
            Spacer(modifier = Modifier.height(18.dp))
            StyledText(
                text = data.unlockConditionText,
                modifier = Modifier.fillMaxWidth(),
                fontSize = getFontSize(14),
                color = colorResource(R.color.cc_text_black_support),
            )

            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = stringResource(R.string.cmn_dialog_icon_achievement_condition_detail_mission),
                modifier = Modifier.fillMaxWidth(),
                fontSize = getFontSize(14),
                color = colorResource(R.color.cc_text_black_support),
            )
            Spacer(modifier = Modifier.height(4.dp))

           // yyyy-MM-dd HH:mm:ss
            val date     = convertDateFormat(data.unlockFinishTime,"yyyy-MM-dd HH:mm:ss", "yyyy/M/d",
                TimeZone.getTimeZone("GMT+0900"))
            // The finish time is passed with the source pattern yyyy-MM-dd HH:mm:ss, the display
            // pattern yyyy/M/d (month and day without leading zeros) and a GMT+09:00 zone; a null
            // result becomes an empty string in the message.
            StyledText(
                text = stringResource(R.string.cmn_dialog_icon_achievement_condition_detail_limited, date ?: ""),
                modifier = Modifier.fillMaxWidth(),
                fontSize = getFontSize(14),
                color = colorResource(R.color.cc_text_black_support),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                modifier =  Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This label is a literal rather than a string resource, and its 2dp top padding
                // lines it up with the larger count text next to it.
                StyledText(
                    text = "閲覧状況：",
                    modifier = Modifier.padding(top = 2.dp),
                    fontSize = getFontSize(14),
                    color = colorResource(R.color.cc_text_black),
                    fontWeight = FontWeight.Bold
                )
                // The count resource receives the viewed count and the total count, in that order,
                // as its two format arguments.
                StyledText(
                   text = stringResource(R.string.cmn_dialog_icon_achievement_condition_detail_current_status_value,data.unlockViewedCount, data.unlockTotalCount, ),
                    fontWeight = FontWeight.Bold,
                    fontSize = getFontSize(18),
                    color = colorResource( R.color.cc_text_black)
                )

                Spacer(modifier = Modifier.width(2.dp))

                // Condition type 1 selects the "last" status wording and every other value the
                // "now" wording; DialogAction uses the same test to pick tab 1 or tab 2.
                val textRes = if (data.unlockConditionType == 1)
                    R.string.cmn_dialog_icon_achievement_condition_detail_status_last
                else
                    R.string.cmn_dialog_icon_achievement_condition_detail_status_now
                StyledText(
                    text = stringResource( textRes),
                    modifier = Modifier.padding(top = 2.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = getFontSize(14),
                    color = colorResource( R.color.cc_text_black)
                )
            }
        }
        // weight(1f) makes the scrolling list take the height this Column has left, so a long list
        // scrolls instead of pushing the divider and buttons out of view.
        Column {
            // ❷ 条件リスト
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp)
                    .verticalScroll(scrollState)   // ← ここで scrollState を渡す
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(8.dp))
                // The condition list is converted to an ImmutableList before it is handed to the
                // list composable.
                ConditionList(data.unlockConditionList.toImmutableList())
                Spacer(modifier = Modifier.height(24.dp))
            }
            // ❸ ボタン行
            Divider()
            // Arguments follow the button-row order: jump first, then dismiss.
            ButtonRow(jumpAction, dismissAction)
        }
    }
}
