/*
 * Renders the action row of a title's detail screen and picks its buttons from the purchase state
 * it is given. The caller owns all the state. This composable only reads status, availability, the
 * two counts and isRemote. It reports taps back through buyWardAndLockState, onCast or
 * selectTicketState, and the last of these receives the current status. Every button uses
 * weight(1f) with a 44dp height, so when BUYTICKET shows both the purchase button and the counter,
 * they split the row evenly around an 8dp gap.
 */
package app.titledetail2

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.text.NumberFormat

import app.data.history.Availability
import app.data.history.PurchaseState
import app.ui.button.Button2
import app.ui.compose.CountBadgeButton
import app.ui.compose.IconLabelButton
import app.ui.compose.RoundedTextButton
import app.ui.compose.StringResourceButton
import app.ui.compose.ToggleButton
import app.ui.compose.ToggleTextButton
import app.ui.unit.nonScaledSp

/**
 * Nothing is remembered here, so the row shows only what the parameters hold. After a callback
 * fires, the caller must pass new values for the row to change.
 */
@Composable
fun StatusCell(
    detailLabelWidth: Int,
    status: PurchaseState,
    availability: Availability,
    buyWardAndLockState: () -> Unit,
    onCast: () -> Unit,
    selectTicketState: (PurchaseState) -> Unit,
    wardNumber: Int?,
    castNumber: Int?,
    isRemote: Boolean
) {
    // Top padding is 12dp when isRemote is true and 16dp otherwise, while the other three sides
    // stay at 16dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = if (isRemote) 12.dp else 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {
        when (status) {
            PurchaseState.BUYTICKET -> {
                // The purchase button appears only when availability is POSSIBLE. In any other
                // case the counter button is the only weighted child, so it fills the whole row.
                if (availability == Availability.POSSIBLE) {
                    Button2.Button(
                        text = stringResource(R.string.title_Activity_ticket_purchase),
                        onClick = { buyWardAndLockState() },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        scaledSize = 14.nonScaledSp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // A null or non-positive wardNumber, such as 0, falls through to the plain label
                // button. A count such as 3 shows the badge button with the ticket icon.
                if (wardNumber != null && wardNumber > 0) {
                    CountBadgeButton(
                        detailLabelWidth,
                        wardNumber,
                        { selectTicketState(status) },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        R.drawable.ic_stat_ticket_wd,
                        scaledSize = 16.nonScaledSp
                    )
                } else {
                    // The label is detailLabelWidth formatted with the default locale's number
                    // format, so 1234 becomes "1,234" in an English locale.
                    IconLabelButton(
                        text = NumberFormat.getNumberInstance().format(detailLabelWidth),
                        { selectTicketState(status) },
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        scaledSize = 16.nonScaledSp
                    )
                }
            }

            PurchaseState.UNLOCKTICKET -> {
                RoundedTextButton(
                    label = stringResource(R.string.menu_title_unlock),
                    { selectTicketState(status) },
                    Modifier
                        .weight(1f)
                        .height(44.dp),
                    scaledSize = 14.nonScaledSp
                )
            }

            PurchaseState.USETICKET -> {
                StringResourceButton(
                    label = stringResource(R.string.title_Activity_ticket_used),
                    onClick = { selectTicketState(status) },
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    scaledSize = 14.nonScaledSp
                )
            }

            PurchaseState.CASTTICKET -> {
                // A null castNumber gives an empty label instead of the text "null". The button is
                // disabled whenever isRemote is false.
                ToggleTextButton(
                    label = if (castNumber == null) "" else NumberFormat.getNumberInstance().format(castNumber),
                    onClick = { onCast() },
                    isDisabled = !isRemote,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    null,
                    0,
                    scaledSize = 14.nonScaledSp
                )
            }

            // This toggle receives the inverse of isRemote under that same parameter name, and a
            // tap still goes to onCast.
            PurchaseState.NOCAST -> {
                ToggleButton(
                    onToggle = { onCast() },
                    isRemote = !isRemote,
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    scaledSize = 14.nonScaledSp
                )
            }
        }
    }
}
