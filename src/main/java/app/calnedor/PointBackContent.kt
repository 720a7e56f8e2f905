/*
 * Builds the point-back card: a holding heading with the title value, a block that depends on the
 * receive status, a point-back button, an optional note with the episode count, and a trailing
 * detail line. PointBackCard stacks these in one centered column and hands the button to
 * PointBackSurface, which reacts to taps only when isPaid is true. The labeled elements carry test
 * tags so UI tests can find them.
 */
package app.calnedor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.compose.NoteText
import app.ui.compose.NoticeBalloon
import app.ui.compose.StyledText
import app.testtag.TestTagDelegate
import app.data.history.ReceiveStatus
import java.text.NumberFormat

/**
 * Each tag is produced by TestTagDelegate. They are attached, in order, to the title value, the
 * NOT_EXIST status text, the button, the detail link line and the episode-count note; the names do
 * not line up one to one with those elements.
 */
private val ownPointValueTestTag by TestTagDelegate
private val pointBackTextTestTag by TestTagDelegate
private val paidPointButtonTestTag by TestTagDelegate
private val noteTextTestTag by TestTagDelegate
private val pointBackDetailTestTag by TestTagDelegate

@Composable
fun PointBackCard(
    titleText: String,
    status: ReceiveStatus,
    ownPointText: String,
    pointBackText: String,
    episodeCount: Int,
    isPaid: Boolean,
    onPaidClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Background and padding are chained after the caller's modifier, so any padding the caller
    // adds lies outside the tinted area.
    Column(modifier = modifier
        .background(colorResource(R.color.black_opacity05), RectangleShape)
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            StyledText(stringResource(R.string.point_holding),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.monochrome_medium))
            Spacer(Modifier.width(4.dp))
            // The value beside the holding label is titleText, not ownPointText; ownPointText
            // appears only in the status block below.
            StyledText(
                titleText,
                Modifier.testTag(ownPointValueTestTag),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.brand_medium)
            )
        }
        // The status sets what sits above the button. EMPTY and POINT_BACK give a 12dp gap only.
        // NOT_EXIST gives 8dp, then ownPointText, then 8dp. NOT_REACHED gives 12dp and then a
        // balloon holding ownPointText. Any other status adds nothing, so the button sits right
        // under the heading.
        when(status) {
            ReceiveStatus.EMPTY -> {
                Spacer(Modifier.height(12.dp))
            }

            ReceiveStatus.NOT_EXIST -> { //payout処理完了→ポイント受け取れる
                Spacer(Modifier.height(8.dp))
                StyledText(
                    ownPointText,
                    Modifier.testTag(pointBackTextTestTag),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.point_back_text)
                )
                Spacer(Modifier.height(8.dp))
            }

            ReceiveStatus.NOT_REACHED -> { //ポイント受け取り処理中
                Spacer(Modifier.height(12.dp))
                NoticeBalloon(ownPointText)
            }

            ReceiveStatus.POINT_BACK -> { //ポイント受け取り済み
                Spacer(Modifier.height(12.dp))
            }

            else -> {}
        }
        // The button is drawn for every status; isPaid only decides whether it responds to taps.
        PointBackSurface(
            pointBackText,
            onPaidClick,
            Modifier
                .fillMaxWidth()
                .testTag(paidPointButtonTestTag),
            isPaid
        )
        // A count of zero or less hides the note row entirely. Otherwise the count is formatted
        // with the default locale's grouping, so 1234 shows as 1,234 in an English locale.
        if(episodeCount > 0) {
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.white_opacity05),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically) {
                NoteText(
                    stringResource(R.string.point_back_text_note, NumberFormat.getNumberInstance().format(episodeCount)),
                    R.color.mono_whitefff,
                    Modifier.testTag(pointBackDetailTestTag)
                )
            }
        }
        // The detail link line is plain styled text with no click handler of its own.
        Spacer(Modifier.height(8.dp))
        StyledText(stringResource(R.string.point_back_detailed_link),
            Modifier.testTag(noteTextTestTag),
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.monochrome_medium))
    }
}

/**
 * Wraps the button row in a flat rounded surface. clickable is applied before padding, so the
 * touch area includes the 12dp vertical padding. When isPaid is false, taps are ignored.
 */
@Composable
fun PointBackSurface(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    isPaid: Boolean
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        Row(
            Modifier
                .clickable(enabled = isPaid, onClick = onClick)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so accessibility services read only the text
            // beside it.
            Image(painterResource(R.drawable.ic_point_back), contentDescription = null)
            StyledText(text, fontWeight = FontWeight.Bold)
        }
    }
}
