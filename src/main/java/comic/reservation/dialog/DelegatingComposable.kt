/*
 * Wraps the reservation dialog body in a rounded surface with the comic item background and a
 * width that follows the screen width, passing the callbacks and data straight through to
 * ReservationDialogBody.
 */
package comic.reservation.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * onDismiss is handed to the body as its onSelect, so it receives dialogData when the full-width
 * button is tapped; onClick fires from the bottom row.
 */
@Composable
internal fun ComicReservationDialogBody(
    dialogData: ComicReservationDialogData,
    onClick: () -> Unit,
    onDismiss: (ComicReservationDialogData) -> Unit,
    modifier: Modifier,
    screenWidth: Int
) {
    // screenWidth is read as dp: 360 gives 312dp, while 400 gives 352, which exceeds the cap, so
    // 328dp is used.
    Surface(
        shape = RoundedCornerShape(4.dp),
        modifier = modifier
            .background(
                color = colorResource(id = R.color.comic_item_background),
                shape = RoundedCornerShape(4.dp)
            )
            // capped at 328dp, otherwise the screen width less 48dp
            .width(if (screenWidth - 48 > 328) 328.dp else (screenWidth - 48).dp)
    ) { ReservationDialogBody(onClick, onDismiss, dialogData) }
}
