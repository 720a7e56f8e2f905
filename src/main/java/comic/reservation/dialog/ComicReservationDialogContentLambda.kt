/*
 * Adapts one of three reservation dialog composables to the Compose content shape (Composer, Int)
 * -> Unit, storing their arguments and a kind that picks which one is called. Kind 0 calls
 * ComicReservationDialog, kind 1 calls showReservationDialogWindow, and any other kind, such as 2,
 * calls showReservationDialog.
 */
package comic.reservation.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.calvotor.mage2.model.entity.ComicReservationDialogData

class ComicReservationDialogContentLambda(
  private val _changed: Int,
  private val kind: Int,
  private val _modifier: Modifier,
  private val _onDismissRequest: () -> Unit,
  private val _onClose: (ComicReservationDialogData) -> Unit,
  private val _dialogData: ComicReservationDialogData
) : (Composer, Int) -> Unit {
  /**
   * The incoming flags are ignored: each branch passes the stored _changed, with its lowest bit
   * set, through updateChangedFlags. For kind 0 the dismiss callback is passed as onBack.
   */
  override operator fun invoke(composer: Composer, flags: Int) {
    when (kind) {
      0 -> ComicReservationDialog(
        dialogData = _dialogData,
        onClose = _onClose,
        onBack = _onDismissRequest,
        modifier = _modifier,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
      1 -> showReservationDialogWindow(
        dialogData = _dialogData,
        onClose = _onClose,
        onDismissRequest = _onDismissRequest,
        modifier = _modifier,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
      else -> showReservationDialog(
        dialogData = _dialogData,
        onClose = _onClose,
        onDismissRequest = _onDismissRequest,
        modifier = _modifier,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
    }
  }
}
