/*
 * Lays out the bulk-buy dialog's card as one centred column of section composables, ending in a
 * full-width cancel button. The same ownPoint and price go to the count info, the action button
 * and the points summary, so all three read the same figures. Each click callback is passed
 * through untouched, so the caller decides what buying, buying points or cancelling does. The
 * point shop button's label is defined here as well.
 */
package app.evdanor.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.ReceiveStatus
import app.ui.compose.StyledText
import com.calvotor.mage2.R

/**
 * The episode bulk-buy dialog's card (what showEvdaNorDialog puts in its Dialog): the header, the
 * special offer, the episode count with the point back, the buy or point-shop button, the points
 * summary, then a divider and the cancel button.
 */
@Composable
fun EvdaNorDialogBackKeyHandler(
    thumbnailUrl: String,
    titleName: String,
    authorName: String,
    episodeCount: Int,
    ownPoint: Int,
    price: Int,
    pointBackAmount: Int,
    pointBackText: String,
    evdaNorPointBackStatus: ReceiveStatus,
    specialOfferText: String?,
    specialOfferHours: String?,
    onClickedEvdaNorEpisode: () -> Unit,
    onClickedPurchasePoint: () -> Unit,
    onClickedCancel: () -> Unit,
) {
    // One shape serves both the white background and the Surface, so the fill and the surface
    // share the same 4dp rounded corners.
    val shape = RoundedCornerShape(4.dp)
    Surface(Modifier.background(colorResource(R.color.base_white), shape), shape) {
        // Centring keeps narrower sections in the middle, while the divider and the full-width
        // cancel button span the card.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            EpisodeHeader(thumbnailUrl, titleName, authorName)
            SpecialOfferBanner(specialOfferText, specialOfferHours)
            // ownPoint and price are passed here and to the next two sections, so a change to
            // either figure updates all three together.
            EpisodeCountInfo(episodeCount, ownPoint, price, pointBackText, evdaNorPointBackStatus)
            EvdaNorActionButton(ownPoint, price, onClickedEvdaNorEpisode, onClickedPurchasePoint)
            PointSummary(ownPoint, price, pointBackAmount)
            // The 20dp gap separates the points summary from the divider and the cancel row.
            Spacer(Modifier.height(20.dp))
            Divider()
            // With no elevation and a white background, the cancel button lies flat on the card;
            // the test tag lets UI tests find it.
            Button(
                onClick = onClickedCancel,
                modifier = Modifier.height(52.dp).fillMaxWidth().testTag("episode_bulk_buy_dialog_cancel_tag"),
                elevation = null,
                colors = ButtonDefaults.buttonColors(colorResource(R.color.base_white)),
            ) {
                StyledText(stringResource(R.string.common_dialog_cancel), color = colorResource(R.color.text_color_primary), fontSize = 14.sp)
            }
        }
    }
}

/** The point shop button's label, shown when the points owned don't cover the price. */
@Composable
fun PurchasePointButtonAnnotatedLink() {
    // Filling the width and centring the text keeps the label in the middle of its button,
    // whatever the button's width.
    StyledText(
        stringResource(R.string.bulk_purchase_buy_points),
        Modifier.fillMaxWidth(),
        color = colorResource(R.color.text_color_primary),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
