/*
 * Lays out the volume page's purchase row in Compose. The row holds an optional outlined sample
 * button and one main button, and the purchase state sets that button's label, its click action
 * and whether it is enabled.
 */
package app.titledetail2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.history.Availability
import app.data.history.PurchaseState
import app.ui.compose.StyledText
import com.calvotor.mage2.R

/**
 * The volume page's buttons for the volume's [purchaseState]: a sample when [availability]
 * allows it, then reading (free or bought), buying for its points, or reserving for its
 * reservation points (a reserved one shows it is reserved, and a tap opens the reservation).
 */
@Composable
fun ComicDetailPurchaseButtons(
    onClickedTrialComic: () -> Unit,
    onClickedLaunchComic: (PurchaseState) -> Unit,
    onClickReservationButton: () -> Unit,
    point: Int,
    reservationPoint: Int?,
    discountPoint: Int?,
    purchaseState: PurchaseState,
    availability: Availability,
    isPurchased: Boolean,
) {
    // The top padding drops from 16dp to 12dp when the volume is purchased; the other sides stay
    // at 16dp.
    Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = if (isPurchased) 12.dp else 16.dp, end = 16.dp, bottom = 16.dp)) {
        // The sample button appears only for an unpurchased volume whose availability is POSSIBLE.
        // The spacer then keeps 8dp between the two equally weighted buttons. In every other case
        // the main button fills the whole row.
        if (availability == Availability.POSSIBLE && purchaseState == PurchaseState.NOT_PURCHASED) {
            OutlinedButton(onClick = onClickedTrialComic, modifier = Modifier.weight(1f).height(44.dp)) {
                StyledText(text = stringResource(R.string.title_detail_read_trial), fontSize = 14.sp)
            }
            Spacer(Modifier.width(8.dp))
        }
        val label = when (purchaseState) {
            // The discount price wins over the regular price. For example, point 300 with
            // discountPoint 200 shows 200, and point 300 with a null discountPoint shows 300.
            PurchaseState.NOT_PURCHASED -> stringResource(R.string.button_buy_by_point, discountPoint ?: point)
            PurchaseState.FREE, PurchaseState.PURCHASED -> stringResource(R.string.common_label_read_contents)
            PurchaseState.UNRESERVED -> stringResource(R.string.label_series_reserve_reserve)
            PurchaseState.RESERVED -> stringResource(R.string.label_series_reserve_reserve_check)
        }
        // For UNRESERVED and RESERVED, a tap goes to the reservation handler instead of launching
        // the comic. These two states keep the button disabled until reservationPoint is non-null,
        // while every other state is always enabled.
        val reservation = purchaseState == PurchaseState.UNRESERVED || purchaseState == PurchaseState.RESERVED
        Button(
            onClick = { if (reservation) onClickReservationButton() else onClickedLaunchComic(purchaseState) },
            enabled = !reservation || reservationPoint != null,
            modifier = Modifier.weight(1f).height(44.dp),
        ) {
            StyledText(text = label, fontSize = 14.sp)
        }
    }
}
