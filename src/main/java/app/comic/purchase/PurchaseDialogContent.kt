/*
 * Composables that lay out a comic purchase dialog from a single ComicStatusResponse: a
 * cover-and-title row, an optional point-back line and campaign notice, a purchase or
 * insufficient-points button, and the user's point balance with any shortfall. The price the user
 * pays is the discount price when it is above zero, otherwise the list price. PurchaseButton and
 * OwnPointSection each work this out on their own, so the insufficient button and the shortfall
 * line appear under the same condition. Nullable response fields fall back to zero or an empty
 * string, and the dialog keeps no state of its own: every click is passed to the callbacks it
 * receives.
 */
package app.comic.purchase

import com.calvotor.mage2.R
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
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
import androidx.compose.material.Surface
import androidx.compose.foundation.shape.RoundedCornerShape
import app.ui.compose.CharacterWrappedText
import app.ui.compose.NoticeBalloon
import app.ui.compose.StyledText
import com.calvotor.mage2.generated.model.ComicStatusResponse
import java.text.NumberFormat

// region Purchase Display Logic

@Composable
fun PurchaseComicDialog(
    comicStatus: ComicStatusResponse,
    onClickedPurchaseComic: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    // onDismissRequest goes straight to the Dialog, and the three click callbacks go unchanged to
    // PurchaseDialogBody.
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The card (its compiled restart lambda stands nowhere): the dialog body on a rounded surface.
        Surface(modifier, RoundedCornerShape(4.dp)) { PurchaseDialogBody(comicStatus, onClickedPurchaseComic, onClickedPurchasePoint, onClickedCancel) }
    }
}

/**
 * Fixed-size cover on the left, with title and author stacked to its right, all inset 24 dp from
 * the start, top and end.
 */
@Composable
fun ComicInfoSection(response: ComicStatusResponse) {
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The 87×130 dp box keeps the cover slot the same size for every comic. The image inside
        // is centred and scaled with Fit, so a cover with a different aspect ratio is not cropped.
        Box(
            modifier = Modifier
                .width(87.dp)
                .height(130.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription leaves the cover out of accessibility announcements, and
            // the 1 dp border is drawn around the image itself.
            SafeAsyncImage(
                model = response.coverImageUrl,
                contentDescription = null,
                modifier = Modifier.border(1.dp, colorResource(R.color.dn_cool_gray), RectangleShape),
                contentScale = ContentScale.Fit,
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // fillMaxWidth lets the title use the row width left after the 87 dp cover and the 12
            // dp gap, and it wraps to at most three lines.
            CharacterWrappedText(
                text = response.comicName,
                maxLines = 3,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("purchase_comic_dialog_comic_name_tag"),
            )

            Spacer(modifier = Modifier.height(4.dp))

            StyledText(
                text = response.authorText,
                styledTextColor = colorResource(R.color.dn_very_pale_blue),
                textSize = 10.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("purchase_comic_dialog_author_name_tag")
            )
        }
    }
}

/**
 * Chooses the spacing between the info row and the button from which optional extras the response
 * carries.
 */
@Composable
fun PointBackSection(response: ComicStatusResponse) {
    // A null point-back counts as 0, so it is hidden, and so is any negative value, because only
    // values above zero pass the check below.
    val pointBack = response.pointBack ?: 0
    val campaignText = response.campaignText ?: ""

    val shouldShowPointBack = pointBack > 0
    // isBlank also hides campaign text made only of whitespace, not just empty text.
    val shouldShowCampaignText = !campaignText.isBlank()

    if (shouldShowPointBack) {
        Spacer(modifier = Modifier.height(12.dp))
        StyledText(
            text = stringResource(
                R.string.text_display_back_pt,
                NumberFormat.getNumberInstance().format(pointBack)
            ),
            styledTextColor = colorResource(R.color.dn_easter_yellow),
            textSize = 10.sp,
            textFontWeight = FontWeight.Normal,
            maxLines = 1,
            modifier = Modifier
                .testTag("purchase_comic_dialog_point_back_text_tag")
        )
        Spacer(modifier = Modifier.height(12.dp))
    }

    if (shouldShowCampaignText) {
        NoticeBalloon(
            balloonText = campaignText,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            maxLines = 1
        )
    }

    // When neither extra is shown, a single 20 dp gap replaces them. For example, pointBack null
    // and campaignText "  " give only this spacer.
    if (!shouldShowPointBack && !shouldShowCampaignText) {
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shows a purchase button when the balance covers the price, otherwise a grey button wired to
 * onInsufficient.
 */
@Composable
fun PurchaseButton(
    response: ComicStatusResponse,
    onPurchase: () -> Unit,
    onInsufficient: () -> Unit
) {
    val accountPoint = response.accountPoint
    val point = response.point
    val discountPoint = response.discountPoint ?: 0
    // With point 300 and discountPoint 240 the price is 240. With discountPoint null or 0 it is
    // 300.
    val displayPrice = if (discountPoint > 0) discountPoint else point

    // An exact match counts as enough: a balance of 240 against a price of 240 shows the purchase
    // button.
    if (displayPrice <= accountPoint) {
        // heightIn lets this button grow past 48 dp if its content needs more room, while the
        // insufficient button below stays fixed at 48 dp.
        Button(
            onClick = onPurchase,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .heightIn(min = 48.dp)
                .testTag("purchase_comic_dialog_purchase_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.dn_pale_teal),
                contentColor = colorResource(R.color.dn_white)
            )
        ) {

            // Receives the discount, the price actually charged, and the list price.
            PurchaseButtonContent(discountPoint, displayPrice, point)


        }
    } else {
        // Insufficient point button
        Button(
            onClick = onInsufficient,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .height(48.dp)
                .testTag("purchase_comic_dialog_insufficient_button_tag"),
            elevation = null,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.dn_steel_gray),
                contentColor = colorResource(R.color.dn_white)
            )
        ) {
            Text("ポイントが不足しています.")
        }
    }
}

/**
 * Shows the current balance and, only when it falls short of the price, the number of points still
 * needed.
 */
@Composable
fun OwnPointSection(response: ComicStatusResponse) {
    val accountPoint = response.accountPoint
    val point = response.point
    val discountPoint = response.discountPoint ?: 0
    // This uses the same price rule as PurchaseButton, so the shortfall line appears exactly when
    // the insufficient button does.
    val displayPrice = if (discountPoint > 0) discountPoint else point

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The default-locale number format adds grouping separators, for example 12345 shows as
        // "12,345" in an English locale.
        StyledText(
            text = stringResource(R.string.text_display_have_pt, NumberFormat.getNumberInstance().format(accountPoint)),
            styledTextColor = colorResource(R.color.dn_very_pale_blue),
            textSize = 12.sp,
            textFontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            maxLines = 1,
            modifier = Modifier.testTag("purchase_comic_dialog_own_point_tag")
        )

        // Shortfall amount (if insufficient)
        if (displayPrice > accountPoint) {
            Spacer(modifier = Modifier.height(4.dp))
            // The guard above ensures the difference is always positive. With a price of 300 and a
            // balance of 120, the line shows 180.
            val message = stringResource(
                R.string.text_display_need_pt,
                NumberFormat.getNumberInstance().format(displayPrice - accountPoint)
            )
            StyledText(
                text = message,
                styledTextColor = colorResource(R.color.dn_vivid_orange),
                textSize = 12.sp,
                textFontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier.testTag("purchase_comic_dialog_shortfall_point_tag")
            )
        }

        // A 12 dp gap follows whether or not the shortfall line was shown.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
// endregion
