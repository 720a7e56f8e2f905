package app.comic.evdanor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.ReceiveStatus
import app.ui.compose.StyledText
import com.calvotor.mage2.R
import java.text.NumberFormat

/**
 * The bulk purchase dialog's card, as its compiled restart lambdas (EvdaNorCardSurface,
 * EvdaNorDialogContent, PointButtonLabel; out of the build) draw it: header, status, buy or
 * point-shop button, points summary, then a divider and the cancel button.
 */
@Composable
fun EvdaNorCardSurface(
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
) {
    val shape = RoundedCornerShape(4.dp)
    Surface(Modifier.background(colorResource(R.color.base_white), shape), shape) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            EvdaNorComicHeader(thumbnailImageUrl, titleName, authorName)
            EvdaNorStatusContent(comicCount, pointOwned, pointRequired, pointBackText, evdaNorPointBackStatus)
            // The button compares the points owned with the price (EvdaNorPanelUpdater passes the price here).
            EvdaNorActionButton(pointOwned, pointRequired, onClickedEvdaNorComic, onClickedPurchasePoint)
            EvdaNorPointSummary(pointOwned, pointRequired, comicPointBack, evdaNorPoint)
            Spacer(Modifier.height(20.dp))
            Divider()
            Button(
                onClick = onClickedCancel,
                modifier = Modifier.height(52.dp).fillMaxWidth().testTag("comic_bulk_buy_dialog_cancel_point_tag"),
                elevation = null,
                colors = ButtonDefaults.buttonColors(colorResource(R.color.base_white)),
            ) {
                StyledText(stringResource(R.string.common_dialog_cancel), color = colorResource(R.color.text_body), fontSize = 14.sp)
            }
        }
    }
}

/** The buy button's label: the point icon and the price. */
@Composable
fun PointButtonLabel(comicCount: Int) {
    Icon(painterResource(R.drawable.ic_point_button), null, Modifier.padding(end = 8.dp))
    StyledText(
        stringResource(R.string.point_button_format, NumberFormat.getNumberInstance().format(comicCount)),
        Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
    )
}

/** The point shop button's label (shown when the points owned don't cover the price). */
@Composable
fun PurchasePointButtonLabel() {
    StyledText(stringResource(R.string.bulk_purchase_buy_points), Modifier.fillMaxWidth(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
}
