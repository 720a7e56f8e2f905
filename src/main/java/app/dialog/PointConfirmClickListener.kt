/*
 * Sends result code 1 with the stored confirm id to its PointExchangeDialog, whichever button was
 * pressed.
 */
package app.dialog

import android.content.DialogInterface

class PointConfirmClickListener(
  private val owner: PointExchangeDialog,
  private val confirmId: Long,
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    owner.sendResult(1, confirmId)
  }
}
