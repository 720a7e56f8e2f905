/*
 * Forwards a dialog button press to the owning TicketDialogFragment, returning -1 for kind 0 and
 * -2 for any other kind.
 */
package app.dialog

import android.content.DialogInterface

class DialogButtonListener(
  private val owner: TicketDialogFragment,
  private val kind: Int,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (kind) {
      0 -> owner.returnResult(-1)
      else -> owner.returnResult(-2)
    }
  }
}
