/*
 * Runs one ComposeDialogFragment action chosen by kind when invoked, either sending RESULT_OK or
 * calling dismissQuietly, so a single class can serve several buttons.
 */
package app.dialog

import android.app.Activity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DismissAction(
  private val dialog: ComposeDialogFragment,
  private val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {
  /**
   * Kinds 1 to 3 send RESULT_OK. Kind 0 and any other kind only dismiss.
   */
  override fun invoke() {
    when (kind) {
      0 -> dialog.dismissQuietly()
      1 -> dialog.sendResult(Activity.RESULT_OK)
      2 -> dialog.sendResult(Activity.RESULT_OK)
      3 -> dialog.sendResult(Activity.RESULT_OK)
      else -> dialog.dismissQuietly()
    }
  }
}
