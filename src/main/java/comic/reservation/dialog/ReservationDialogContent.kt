/*
 * Lays out the body of a comic reservation dialog from one ComicReservationDialogData value. The
 * top part scrolls and holds the cover, title, author, reservation period, point notes, reserve
 * button and account balance. A fixed OK row sits below it. The caller supplies the width, the
 * scroll state and two callbacks. The reserve button hands the same data object back through
 * onReserveClick, and the OK row only calls onDismissRequest. Nothing is kept in local state, so
 * every value shown is read again from data on each recomposition.
 */
package comic.reservation.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.clickable.appClickable
import app.ui.compose.CharacterWrappedText
import app.ui.compose.NoticeBalloon
import app.ui.compose.PointButton
import app.ui.compose.StyledText
import app.ui.unit.nonScaledSp
import app.util5.AppUtil
import coil.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * dialogWidth is treated as a dp count, so a value of 300 gives a 300.dp wide scroll area. The
 * caller owns scrollState, which keeps the scroll position outside this function.
 */
@Composable
internal fun ReservationDialogContent(
    dialogWidth: Int,
    scrollState: ScrollState,
    onDismissRequest: () -> Unit,
    data: ComicReservationDialogData,
    onReserveClick: (ComicReservationDialogData) -> Unit
) {
    Column {
        // The weight of 1f, taken from the outer Column, makes this scrolling part fill only the
        // height left over. That keeps the divider and OK row below on screen however long the
        // text grows. There is no bottom padding here because the trailing spacer supplies it.
        Column(
            modifier = Modifier
                .width(dialogWidth.dp)
                .verticalScroll(scrollState)
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 24.dp
                )
                .weight(1f)) {
            Row {
                Box(
                    modifier = Modifier
                        .width(87.dp)
                        .height(130.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The cover is cropped to fill the fixed 87 by 130 dp box and has no content
                    // description, so accessibility services skip it.
                    AsyncImage(
                        model = data.coverImageUrl,
                        contentDescription = null,
                        modifier = Modifier.border(
                            width = 1.dp,
                            color = colorResource(id = R.color.monotone1),
                            shape = RectangleShape
                        ),
                        contentScale = ContentScale.Crop)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Column {

                    CharacterWrappedText(
                        text = data.comicName,
                        fontSize = 12.nonScaledSp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    StyledText(
                        text = data.authorText,
                        fontSize = 10.nonScaledSp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // The start time is converted from the yyyy-MM-dd HH:mm:ss form to month/day.
                    // When the conversion yields null, an empty string is passed into the period
                    // template instead.
                    val reservationDate = stringResource(id = R.string.reservation_period,
                        AppUtil.convertDateFormat(data.startTime, "yyyy-MM-dd HH:mm:ss", "M/d") ?: "")
                    StyledText(
                        text = reservationDate,
                        color = colorResource(R.color.monotone8),
                        fontSize = 10.nonScaledSp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            StyledText(
                text = stringResource(id = R.string.reservation_point),
                color = colorResource(R.color.monotone11),
                fontSize = 11.nonScaledSp,
            )
            Spacer(modifier = Modifier.height(12.dp))
            StyledText(
                text = stringResource(id = R.string.reservation_point2),
                color = colorResource(R.color.monotone11),
                fontSize = 11.nonScaledSp,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The campaign balloon appears only when the text is non-null and not blank, so a
            // value made only of spaces shows nothing and leaves no gap.
            data.campaignText?.takeIf { it.isBlank().not() }?.let {
                NoticeBalloon(text = it, modifier = Modifier.align(Alignment.CenterHorizontally))
            }
            val pointText = AppUtil.formatNumber(data.point)
            // Tapping passes the unchanged data object back to the caller, and this handler does
            // not call onDismissRequest.
            PointButton(
                text = pointText,
                onClick = { onReserveClick(data) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))


            // Elvis binds tighter than the comparison, so this reads as (value ?: 0) > 0. A null
            // pointBack counts as zero and hides the notice, as does zero or a negative value,
            // while 5 shows the notice and its spacer.
            if (data.pointBack?.toInt() ?: 0 > 0) {
                StyledText(
                    text = stringResource(
                        id = R.string.dialog_reservation_back,
                    ),
                    color = colorResource(R.color.special_red),
                    fontSize = 11.nonScaledSp,
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            // The resource string is used as a format template whose placeholder receives the
            // formatted account balance.
            StyledText(
                text = String.format(stringResource(
                    id = R.string.reservation_current_amount),
                    AppUtil.formatNumber(data.accountPoint)
                ),
                color = colorResource(R.color.special_red),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(24.dp))

            Divider()
            Spacer(modifier = Modifier.height(24.dp))
            StyledText(
                text = stringResource(id = R.string.about_reservation_comic),
                color = colorResource(R.color.monotone6),
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.Bold,
            )

            Spacer(modifier = Modifier.height(12.dp))
            StyledText(
                text = stringResource(id = R.string.about_reservation_comic2),
                color = colorResource(R.color.special_red),
                fontSize = 11.nonScaledSp,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }


        Divider()
        // The whole 52 dp full-width row is the tap target, and tapping it only requests
        // dismissal.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .appClickable(onClick = { onDismissRequest() }),
        ) {
            StyledText(text = stringResource(R.string.ok))
        }

    }
}
