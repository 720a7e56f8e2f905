/*
 * Wraps the reservation dialog content in a Compose Dialog. It passes the dialog data, the current
 * screen width in dp and both callbacks straight through to ComicReservationDialogContent.
 */
package comic.reservation.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.window.Dialog
import com.calvotor.mage2.model.entity.ComicReservationDialogData

@Composable
fun showReservationDialog(
    data: ComicReservationDialogData,
    onClickReserveButton: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val configuration = LocalConfiguration.current
    // The same onDismissRequest handles the platform dismissal and the content's own onDismiss.
    Dialog(
        onDismissRequest = { onDismissRequest() }
    ) {
        ComicReservationDialogContent(
            data = data,
            screenWidth = configuration.screenWidthDp,
            modifier = modifier,
            onDismiss = onDismissRequest,
            onReserve = onClickReserveButton
        )
    }
}
