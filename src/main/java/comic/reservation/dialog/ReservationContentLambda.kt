/*
 * Wraps a content callback so that one of three alert composables, or ScreenLaunchedEffect, can be
 * used where a (Composer, Int) -> Unit is expected; kind chooses the target.
 */
package comic.reservation.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import ui.alert.showConfirmDialog
import ui.alert.showInfoDialog
import ui.alert.showWarningDialog
import ui.effect.ScreenLaunchedEffect

class ReservationContentLambda(
  private val _changed: Int,
  private val kind: Int,
  private val _content: () -> Unit
) : (Composer, Int) -> Unit {
  /**
   * Kinds 0, 1 and 2 pick the confirm, warning and info dialogs, and any other kind, such as 3,
   * runs ScreenLaunchedEffect. The flags argument is not used.
   */
  override fun invoke(composer: Composer, flags: Int) {
    when (kind) {
      0 -> showConfirmDialog(
        content = _content,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
      1 -> showWarningDialog(
        content = _content,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
      2 -> showInfoDialog(
        content = _content,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
      else -> ScreenLaunchedEffect(
        content = _content,
        composer = composer,
        changed = updateChangedFlags(_changed or 1))
    }
  }
}
