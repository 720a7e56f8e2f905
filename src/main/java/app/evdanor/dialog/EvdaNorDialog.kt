/*
 * Builds the content of a bulk episode purchase dialog in Jetpack Compose from plain parameters,
 * and holds no state of its own. showEvdaNorDialog opens a Dialog and hands every value and
 * callback to EvdaNorDialogBackKeyHandler. The smaller composables here draw a header with
 * thumbnail, title and author, the episode count with a point-back notice, a point balance
 * summary, a timed special-offer banner and the main action button. Several of them repeat the
 * same affordability test, owned points at least the price, so the buy button, the point-back
 * notices and the shortfall line change together. User actions leave only through the callback
 * lambdas.
 */
package app.evdanor.dialog

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import coil.compose.AsyncImage as SafeAsyncImage
import app.data.history.ReceiveStatus
import app.ui.compose.HtmlView
import app.ui.compose.NoticeBalloon
import app.ui.compose.NoticeBalloonPreview
import app.ui.compose.StyledText
import app.util5.AppUtil as AppUtils
import app.util5.AppUtil

/**
 * Label for the affordable buy button. The raw price goes into the resource string without
 * AppUtils.formatNumber, unlike the amounts in PointSummary.
 */
@Composable
private fun ViewerPageCallback(price: Int) {
    StyledText(
        text = stringResource(R.string.dialog_purchase_episode_bulk_buy_button_text_value, price),
        modifier = Modifier.testTag("episode_bulk_buy_dialog_bulk_buy_button_tag"),
        color = colorResource(id = R.color.txt_color_primary),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun EvdaNorActionButton(ownPoint: Int, price: Int, onBuyClick: () -> Unit, onPurchaseClick: () -> Unit) {
    // Equal values count as affordable. With ownPoint 500 and price 500 the buy button is shown;
    // with ownPoint 499 the point purchase button is shown instead.
    if (price <= ownPoint) {
        // heightIn lets this button grow past 48dp with its label, whereas the purchase button
        // below is fixed at exactly 48dp.
        Button(
            onClick = { onBuyClick() },
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .heightIn(min = 48.dp)
                .testTag("episode_bulk_buy_dialog_bulk_buy_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.bg_color_primary),
                contentColor = colorResource(id = R.color.text_color_primary)
            )
        ) {
            ViewerPageCallback(price)
        }
    } else {
        // Shown when the balance is short, and its click goes to onPurchaseClick rather than
        // onBuyClick.
        Button(
            onClick = { onPurchaseClick() },
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(48.dp)
                .testTag("episode_bulk_buy_dialog_purchase_point_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.bg_color_deep_purple_accent_400),
                contentColor = colorResource(id = R.color.text_color_primary)
            )
        ) {
            PurchasePointButtonAnnotatedLink()
        }
    }
}

/**
 * Shows the episode count, then a point-back notice whose form depends on evdaNorPointBackStatus.
 * The notice appears only when the balance covers the price; otherwise pointBackText is never
 * rendered.
 */
@Composable
fun EpisodeCountInfo(episodeCount: Int, ownPoint: Int, price: Int, pointBackText: String, evdaNorPointBackStatus: ReceiveStatus) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        StyledText(
            text = stringResource(R.string.dialog_purchase_episode_number_text_value, episodeCount),
            modifier = Modifier.testTag("episode_bulk_buy_dialog_episode_count_tag"),
            color = colorResource(id = R.color.text_color_blue_gray),
            fontSize = 12.sp,
            maxLines = 1
        )
        if (ownPoint >= price) {
            // EMPTY and POINT_BACK add only a 12dp gap. NOT_EXIST shows pointBackText as a small
            // warning line between a 4dp and a 12dp gap. NOT_REACHED shows it in a NoticeBalloon
            // after the 12dp gap.
            when (evdaNorPointBackStatus) {
                ReceiveStatus.EMPTY -> Spacer(modifier = Modifier.height(12.dp))
                ReceiveStatus.POINT_BACK -> Spacer(modifier = Modifier.height(12.dp))
                ReceiveStatus.NOT_EXIST -> {
                    Spacer(modifier = Modifier.height(4.dp))
                    StyledText(
                        text = pointBackText,
                        modifier = Modifier.testTag("episode_bulk_buy_dialog_no_point_back_tag"),
                        color = colorResource(id = R.color.txt_color_warning),
                        fontSize = 10.sp,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }

                ReceiveStatus.NOT_REACHED -> {
                    Spacer(modifier = Modifier.height(12.dp))
                    NoticeBalloon(
                        balloonText = pointBackText,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .testTag("episode_bulk_buy_dialog_point_back_balloon_tag")
                    )
                }
            }
        } else {
            // Keeps the same 12dp bottom gap as the EMPTY case when points are short.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/**
 * Stacks an optional point-back grant box, the owned balance and, when points are short, the
 * missing amount. Each number passes through AppUtils.formatNumber before it goes into its string
 * resource.
 */
@Composable
fun PointSummary(ownPoint: Int, price: Int, pointBackAmount: Int) {
    Column(modifier = Modifier.padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The grant box needs both a positive reward and an affordable price, so a zero or
        // negative pointBackAmount hides it.
        if (pointBackAmount > 0 && ownPoint >= price) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.bg_color_deep_purple_200), shape = RoundedCornerShape(4.dp))
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HtmlView(
                    stringResource(R.string.dialog_purchase_episode_point_back_grant_value, AppUtils.formatNumber(pointBackAmount)),
                    R.color.text_color_blue_gray,
                    Modifier.testTag("episode_bulk_buy_dialog_point_back_detail_tag")
                )
            }
        }
        // This 20dp gap appears whether or not the grant box was drawn above it.
        Spacer(modifier = Modifier.height(20.dp))
        StyledText(
            text = stringResource(R.string.dialog_episode_bulk_buy_own_point_text_value, AppUtils.formatNumber(ownPoint)),
            modifier = Modifier.testTag("episode_bulk_buy_dialog_own_point_tag"),
            color = colorResource(id = R.color.text_color_blue_gray),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        if (ownPoint < price) {
            // Example: price 500 and ownPoint 320 give 180 extra points needed. The value is never
            // zero or negative, because this branch requires ownPoint < price.
            val remainingPoints = price - ownPoint
            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = stringResource(R.string.dialog_purchase_episode_bulk_buy_additional_value, AppUtils.formatNumber(remainingPoints)),
                modifier = Modifier.testTag("episode_bulk_buy_shortfall_point_tag"),
                color = colorResource(id = R.color.rolling_textView_color_gray),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws nothing when text is null. charge is the input to the remaining-hours calculation, and a
 * null charge is passed on as an empty string.
 */
@Composable
fun SpecialOfferBanner(text: String?, charge: String?) {
    if (text == null) {
        return
    }
    // Remaining hours decide whether the offer is shown in days or in hours
    val hrs = AppUtil.getHoursUntil(charge ?: "")
    // The null branch comes first so the numeric ranges below only see a real value; in that
    // branch, text is shown unchanged.
    val finalText = when {
        hrs == null -> text
        // Days use integer division: 50 hours gives 2, 24 gives 1, and 47 still gives 1.
        hrs >= 24 -> {
            String.format(
                stringResource(id = R.string.series_detail_special_offers_title_d_day),
                text,
                hrs / 24
            )
        }

        // From 1 to 23 hours the value is shown in hours, so 5 formats as 5. Zero or negative
        // values fall to the else branch, which uses the until template with the same text and
        // hour arguments.
        hrs in 1..23 -> String.format(
            stringResource(id = R.string.series_detail_special_offers_title_hours),
            text,
            hrs
        )

        else -> String.format(
            stringResource(id = R.string.series_detail_special_offers_title_you_until),
            text,
            hrs
        )
    }
    // A blank finalText shows no balloon. This can happen when the null-hours branch passes a
    // blank text through.
    if (!finalText.isBlank()) {
        // maxLines Int.MAX_VALUE together with ellipsis false lets the whole offer text wrap
        // instead of being cut off.
        NoticeBalloonPreview(
            balloonText = finalText,
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .testTag("episode_bulk_buy_dialog_special_offer_tag"),
            minWidth = 110, ellipsis = false, maxLines = Int.MAX_VALUE
        )
    }
}

/**
 * A Row with a fixed 90 by 60dp thumbnail and a column holding title and author. Each text is
 * limited to one line and ends in an ellipsis when too long.
 */
@Composable
fun EpisodeHeader(thumbnailUrl: String, titleName: String, authorName: String) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top
    ) {
        // Background, clip and border all use the same 4dp corner radius, so the image, its fill
        // colour and its outline share matching rounded corners.
        Box(
            modifier = Modifier
                .background(color = colorResource(id = R.color.bg_color_thumbnail_background), shape = RoundedCornerShape(4.dp))
                .clip(RoundedCornerShape(4.dp))
                .then(
                    Modifier.border(1.dp, colorResource(id = R.color.bg_color_book_border), RoundedCornerShape(4.dp))
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // contentDescription null leaves the thumbnail out of accessibility announcements. The
            // image's own width and height modifiers decide the size of the surrounding Box.
            SafeAsyncImage(
                model = thumbnailUrl,
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp)
                    .testTag("episode_bulk_buy_dialog_thumbnail_tag"),
                contentDescription = null,
                alignment = Alignment.TopCenter
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.Start
        ) {
            StyledText(
                text = titleName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("episode_bulk_buy_dialog_title_name_tag"),
                color = colorResource(id = R.color.text_color_deep_purple),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            StyledText(
                text = authorName,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("episode_bulk_buy_dialog_author_name_tag"),
                color = colorResource(id = R.color.text_color_blue_gray),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Public entry point that passes every display value and click callback through unchanged.
 * onDismissRequest is kept for the Dialog itself and is not forwarded.
 */
@Composable
fun showEvdaNorDialog(
    thumbnailUrl: String,
    titleName: String,
    authorName: String,
    episodeCount: Int,
    pointBackText: String,
    ownPoint: Int,
    price: Int,
    pointBackAmount: Int,
    specialOfferText: String?,
    specialOfferHours: String?,
    evdaNorPointBackStatus: ReceiveStatus,
    onClickedEvdaNorEpisode: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Under its default properties, a Compose Dialog calls onDismissRequest when the user taps
    // outside it or presses back.
    Dialog(
        onDismissRequest = onDismissRequest
    ) {
        // Arguments are positional, so their order must follow the callee's parameter list. Here
        // ownPoint, price and pointBackAmount come before pointBackText, unlike this function's
        // own parameter order.
        EvdaNorDialogBackKeyHandler(
            thumbnailUrl,
            titleName,
            authorName,
            episodeCount,
            ownPoint,
            price,
            pointBackAmount,
            pointBackText,
            evdaNorPointBackStatus,
            specialOfferText,
            specialOfferHours,
            onClickedEvdaNorEpisode,
            onClickedPurchasePoint,
            onClickedCancel
        )
    }
}
