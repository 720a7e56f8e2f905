/*
 * Builds a point-based bulk purchase dialog from plain values, with no state of its own: every
 * line, amount and branch is worked out again from the parameters on each recomposition.
 * EvdaNorDialog wraps EvdaNorCardSurface in a Compose Dialog and passes on the comic, point and
 * callback values. The other composables each draw one section: a thumbnail header, an
 * episode-count and point-back status area, a point summary, and an action button. Comparisons
 * between owned and required points decide which lines appear. Button taps and dismissal are only
 * passed to the caller's lambdas, so the caller owns what happens next.
 */
package app.comic.evdanor

import com.calvotor.mage2.R
import app.data.history.ReceiveStatus
import app.ui.compose.HtmlView
import app.ui.compose.NoticeBalloon
import app.ui.compose.StyledText
import java.text.NumberFormat


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage

/**
 * Dialog sends back presses and taps outside the card to onDismissRequest. That path is separate
 * from onClickedCancel, which is only handed to the card content.
 */
@Composable
fun EvdaNorDialog(
    thumbnailImageUrl: String,
    titleName: String,
    authorName: String,
    comicCount: Int,
    pointOwned: Int,
    pointRequired: Int,
    evdaNorPoint: Int,
    comicPointBack: Int,
    pointBackText: String,
    evdaNorPointBackStatus: ReceiveStatus,
    onClickedEvdaNorComic: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The values and callbacks go through unchanged. No checks or conversions happen here, so
        // validation belongs with the caller.
        EvdaNorCardSurface(
            thumbnailImageUrl = thumbnailImageUrl,
            titleName = titleName,
            authorName = authorName,
            comicCount = comicCount,
            pointOwned = pointOwned,
            pointRequired = pointRequired,
            evdaNorPoint = evdaNorPoint,
            comicPointBack = comicPointBack,
            pointBackText = pointBackText,
            evdaNorPointBackStatus = evdaNorPointBackStatus,
            onClickedEvdaNorComic = onClickedEvdaNorComic,
            onClickedPurchasePoint = onClickedPurchasePoint,
            onClickedCancel = onClickedCancel,
        )
    }
}

/**
 * The status area always starts with the episode-count line. Below it is either a gap or
 * pointBackText, depending on two inputs: whether pointOwned covers pointRequired, and
 * evdaNorPointBackStatus.
 */
@Composable
fun EvdaNorStatusContent(
    comicCount: Int,
    pointOwned: Int,
    pointRequired: Int,
    pointBackText: String,
    evdaNorPointBackStatus: ReceiveStatus,
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // comicCount is filled into a format string resource and shown on a single line.
        StyledText(
            text = stringResource(R.string.comic_bulk_purchase_comic_bulk_buy_dialog_episode_count, comicCount),
            modifier = Modifier
                .testTag("comic_bulk_buy_dialog_episode_count_tag"),
            fontSize = 12.sp,
            color = colorResource(R.color.comic_bulk_night_text_primary),
            maxLines = 1,
        )
        // pointBackText can appear only when points suffice. For example, with pointOwned 100 and
        // pointRequired 120 the else branch runs, so only a 12 dp gap shows whatever the status
        // is.
        if (pointOwned >= pointRequired) {
            // Of the four statuses, only NOT_EXIST and NOT_REACHED display pointBackText. One
            // shows it as plain text, the other inside a NoticeBalloon.
            when (evdaNorPointBackStatus) {
                // Shows the text as a 10 sp secondary-colour line, with 4 dp above and 12 dp
                // below.
                ReceiveStatus.NOT_EXIST -> {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        text = pointBackText,
                        modifier = Modifier
                            .testTag("comic_bulk_buy_dialog_no_point_back_tag"),
                        fontSize = 10.sp,
                        color = colorResource(R.color.comic_bulk_night_text_secondary),
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // The balloon follows a 12 dp gap and has no gap after it, unlike the NOT_EXIST
                // branch.
                ReceiveStatus.NOT_REACHED -> {
                    Spacer(modifier = Modifier.height(12.dp))
                    NoticeBalloon(
                        balloonText = pointBackText,
                        modifier = Modifier
                            .testTag("comic_bulk_buy_dialog_point_back_balloon_tag"),
                    )
                }
                // EMPTY and POINT_BACK show no text, only the same 12 dp gap used when points fall
                // short.
                ReceiveStatus.EMPTY -> {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                ReceiveStatus.POINT_BACK -> {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        } else {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Shows exactly one of two buttons. The choice compares comicCount with pointOwned; pointRequired
 * plays no part here. For example, comicCount 3 with pointOwned 3 shows the first button wired to
 * onClickedEvdaNorComic, while pointOwned 2 shows the point purchase button.
 */
@Composable
fun EvdaNorActionButton(
    pointOwned: Int,
    comicCount: Int,
    onClickedEvdaNorComic: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
) {
    if (comicCount <= pointOwned) {
        // heightIn sets only a 48 dp minimum, so this button can grow taller if its label needs
        // more room.
        Button(
            onClick = onClickedEvdaNorComic,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .heightIn(min = 48.dp)
                .testTag("comic_bulk_buy_dialog_bulk_buy_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.comic_bulk_button_green),
                contentColor = colorResource(R.color.comic_bulk_night_text_inverse),
            ),
        ) {
            // The label receives only comicCount.
            PointButtonLabel(comicCount = comicCount)
        }
    } else {
        // This button's height is fixed at exactly 48 dp, unlike the minimum used on the other
        // button.
        Button(
            onClick = onClickedPurchasePoint,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(48.dp)
                .testTag("comic_bulk_buy_dialog_purchase_point_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.comic_bulk_button_amber),
                contentColor = colorResource(R.color.comic_bulk_night_text_inverse),
            ),
        ) {
            PurchasePointButtonLabel()
        }
    }
}

/**
 * Draws a rounded box with the total point-back and its breakdown. Below it come the owned-points
 * line and, only when points fall short, a shortage line.
 */
@Composable
fun EvdaNorPointSummary(
    pointOwned: Int,
    pointRequired: Int,
    comicPointBack: Int,
    evdaNorPoint: Int,
) {
    // The headline total is the sum of both sources shown in the detail line. For example,
    // comicPointBack 30 plus evdaNorPoint 50 is displayed as 80.
    val evdaNorTotalPointBack = comicPointBack + evdaNorPoint
    // A strict comparison, so owning exactly the required points shows no shortage line. This
    // matches the >= check in EvdaNorStatusContent.
    val pointShortage = pointOwned < pointRequired

    Column(
        modifier = Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        // The outer column paints the rounded background behind both the total row and the detail
        // line. The row repeats the same background and shape, so the two blend together.
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.comic_bulk_night_surface),
                    shape = RoundedCornerShape(4.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(R.color.comic_bulk_night_surface),
                        shape = RoundedCornerShape(4.dp),
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // HtmlView renders the resource as HTML. The total is formatted with the
                // default-locale number grouping, so 1234 becomes "1,234" in an English locale.
                HtmlView(
                    html = stringResource(
                        R.string.comic_bulk_purchase_comic_bulk_buy_dialog_total_point_back,
                        NumberFormat.getNumberInstance().format(evdaNorTotalPointBack),
                    ),
                    i = R.color.comic_bulk_night_text_primary,
                    modifier = Modifier
                        .testTag("comic_bulk_buy_dialog_total_point_back_tag"),
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The format arguments are passed in a fixed order, comicPointBack first and
            // evdaNorPoint second. The resource's placeholders must follow that order.
            StyledText(
                text = stringResource(
                    R.string.comic_bulk_purchase_comic_bulk_buy_dialog_point_back_detail,
                    NumberFormat.getNumberInstance().format(comicPointBack),
                    NumberFormat.getNumberInstance().format(evdaNorPoint),
                ),
                modifier = Modifier
                    .testTag("comic_bulk_buy_dialog_point_back_detail_tag"),
                fontSize = 12.sp,
                color = colorResource(R.color.comic_bulk_night_text_primary),
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The owned points are formatted the same way and kept to one centred bold line.
        StyledText(
            text = stringResource(
                R.string.comic_bulk_purchase_comic_bulk_buy_dialog_own_point,
                NumberFormat.getNumberInstance().format(pointOwned),
            ),
            modifier = Modifier
                .testTag("comic_bulk_buy_dialog_own_point_tag"),
            fontSize = 12.sp,
            color = colorResource(R.color.comic_bulk_night_text_own_point),
            fontWeight = FontWeight.Bold,
            softWrap = true,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
        // Inside this branch, pointRequired - pointOwned is always at least 1. For example,
        // required 500 and owned 320 shows 180.
        if (pointShortage) {
            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = stringResource(
                    R.string.comic_bulk_purchase_comic_bulk_buy_dialog_shortage_point,
                    NumberFormat.getNumberInstance().format(pointRequired - pointOwned),
                ),
                modifier = Modifier
                    .testTag("comic_bulk_buy_dialog_shortfall_point_tag"),
                fontSize = 12.sp,
                color = colorResource(R.color.comic_bulk_night_danger_text),
                fontWeight = FontWeight.Bold,
                softWrap = true,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        }
    }
}

/**
 * Lays out a fixed-size thumbnail on the left, with the title and author stacked to its right.
 */
@Composable
fun EvdaNorComicHeader(
    thumbnailImageUrl: String,
    titleName: String,
    authorName: String,
) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 20.dp, end = 24.dp)
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The background colour shows wherever the image does not cover the box, for example while
        // it loads. The clip rounds the image's corners to match.
        Box(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.comic_bulk_night_thumbnail_background),
                    shape = RoundedCornerShape(4.dp),
                )
                .clip(RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The image box is fixed at 90 by 60 dp, and the picture is positioned at its top
            // centre. A null contentDescription makes accessibility services treat the image as
            // decorative.
            AsyncImage(
                model = thumbnailImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .testTag("comic_bulk_buy_dialog_thumbnail_tag"),
                alignment = Alignment.TopCenter,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth takes the width left beside the thumbnail. A long title is cut to one
            // line ending in an ellipsis.
            StyledText(
                text = titleName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("comic_bulk_buy_dialog_title_name_tag"),
                fontSize = 12.sp,
                color = colorResource(R.color.comic_bulk_night_text_title),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = true,
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The author name follows the same one-line ellipsis rule as the title, at the smaller
            // 10 sp size.
            StyledText(
                text = authorName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("comic_bulk_buy_dialog_author_name_tag"),
                fontSize = 10.sp,
                color = colorResource(R.color.comic_bulk_night_text_primary),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                softWrap = true,
            )
        }
    }
}
