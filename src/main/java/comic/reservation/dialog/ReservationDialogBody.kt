/*
 * Lays out a reservation confirmation dialog as a padded upper section and a separate bottom row.
 * The upper section shows the cover image beside the title, author, start date and point cost,
 * then a full-width button, the user's owned points and the shortfall. A divider follows, and then
 * a tappable bottom row. Every value shown comes from the one ComicReservationDialogData passed
 * in, and the composable holds no state of its own. The button hands that same dialogData back
 * through onSelect, while the bottom row calls onClick with no arguments.
 */
package comic.reservation.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.CharacterWrappedText
import app.ui.compose.StyledText
import app.ui.compose.TextButton
import app.ui.compose.SafeAsyncImage
import app.ui.modifier.clickableItem
import app.ui.unit.spOf
import app.util5.AppUtil
import com.calvotor.mage2.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * Callers decide what each tap means; nothing here closes the dialog or changes dialogData.
 */
@Composable
fun ReservationDialogBody(
    onClick: () -> Unit,
    onSelect: (ComicReservationDialogData) -> Unit,
    dialogData: ComicReservationDialogData
) {
    Column(
        modifier = Modifier,
    ) {
        // Start and end padding of 24dp set the width of the inner content. No bottom padding is
        // given because the trailing 32dp spacer supplies that gap.
        Column(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 20.dp,
                    end = 24.dp
                ),
        ) {
            Row {
                //表紙
                Box(
                    modifier = Modifier.size(87.dp, 130.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // ContentScale.Fit scales the cover to lie inside the fixed 87 by 130dp box
                    // without cropping, and the Box centers it.
                    SafeAsyncImage(
                        model = dialogData.coverImageUrl,
                        contentDescription = null,
                        modifier = Modifier.border(
                            1.dp,
                            colorResource(R.color.comic_border),
                            shape = RectangleShape
                        ),
                        contentScale = ContentScale.Fit,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    //タイトル
                    CharacterWrappedText(
                        text = dialogData.comicName,
                        fontSize = spOf(12),
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    //作者
                    StyledText(
                        text = dialogData.authorText,
                        fontSize = spOf(10),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    //日付
                    val freeTime = AppUtil.convertDateFormat(
                        dialogData.startTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "M/d"
                    )
                    // startTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as month/day without
                    // leading zeros. When convertDateFormat returns null, the string resource
                    // receives an empty argument instead.
                    StyledText(
                        text = stringResource(R.string.mul_Comic_Reservation_Dpt_07_01, freeTime ?: ""),
                        color = colorResource(R.color.comic_viewing_item_title2),
                        fontSize = spOf(10),
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(painter = painterResource(id = R.drawable.ic_point_black_small), contentDescription = null)
                        Spacer(modifier = Modifier.width(2.dp))
                        // The cost is passed through AppUtil.formatNumber before it is substituted
                        // into the DG_11_02 template, next to the small point icon.
                        StyledText(
                            text = String.format(stringResource(R.string.DG_11_02), AppUtil.formatNumber(dialogData.point)),
                            color = colorResource(R.color.comic_paid),
                            fontSize = spOf(12),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            // The tap passes the current dialogData to onSelect, so the caller knows which
            // reservation was chosen.
            TextButton(
                onClick = { onSelect(dialogData) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))
            // ownedPoint is formatted the same way as the cost and centered across the full width.
            StyledText(
                text = String.format(
                    stringResource(R.string.comic_reservation_owned_point),
                    AppUtil.formatNumber(dialogData.ownedPoint)
                ),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.text_black),
                fontSize = spOf(12),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The shortfall is point minus ownedPoint, for example 300 - 120 = 180. When
            // ownedPoint is larger, as in 100 - 250, the value passed to formatNumber is -150.
            StyledText(
                text = String.format(
                    stringResource(R.string.comic_reservation_point_difference),
                    AppUtil.formatNumber(dialogData.point - dialogData.ownedPoint)
                ),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.comic_reservation_point_difference),
                fontSize = spOf(12),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))
        }
        // The divider sits outside the padded column, so it spans the dialog's full width.
        Divider()
        // This row fills the width, is padded 20dp vertically, and calls onClick without any
        // dialog data.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 20.dp)
                .clickableItem(onClick = { onClick() })
        ) {
            StyledText(
                text = stringResource(R.string.DG_04_02),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.text_black),
                fontSize = spOf(14),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
        }
    }
}
