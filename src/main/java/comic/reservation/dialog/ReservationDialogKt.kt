/*
 * Picks how to present the reservation dialog by comparing the account balance with the required
 * points. When accountPoint is at least point, it builds a Compose Dialog with a remembered scroll
 * state.
 */
package comic.reservation.dialog

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.calvotor.mage2.model.entity.ComicReservationDialogData

@Composable
fun showReservationDialog(
    data: ComicReservationDialogData,
    onClickReserveButton: (data: ComicReservationDialogData) -> Unit,
    onDismissRequest: () -> Unit, modifier: Modifier = Modifier
) {


    // Equal values take the else branch: a balance of 100 against a price of 100 opens the window,
    // while 99 goes to ComicReservationDialog.
    if (data.accountPoint < data.point) {
        ComicReservationDialog.showReservationDialog(data, onClickReserveButton, onDismissRequest)

    } else {
        showReservationDialogWindow(data, onClickReserveButton, onDismissRequest)

    }

}

@Composable
fun showReservationDialogWindow(
    data: ComicReservationDialogData,
    onClickReserveButton: (data: ComicReservationDialogData) -> Unit,
    onDismissRequest: () -> Unit, modifier: Modifier = Modifier
) {

    val scrollState = rememberScrollState()
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties()
    ) {
        ReservationDialogLambda(modifier, scrollState, onDismissRequest, data, onClickReserveButton)
    }
}
