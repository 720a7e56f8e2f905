/*
 * Binds a confirm callback to one dialog data value so it can be passed as a no-argument action.
 * Invoking it calls onConfirm with that data.
 */
package comic.reservation.dialog

import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ReservationConfirmLambda(private val onConfirm: (ComicReservationDialogData) -> Unit,private val dialogData: ComicReservationDialogData,private val kind: Int) : () -> Unit {
  override operator fun invoke() {
    when (kind) {
      0 -> onConfirm(dialogData)
      else -> onConfirm(dialogData)
    }
  }
}
