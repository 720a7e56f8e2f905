/*
 * Dismisses its PointExchangeDialog, then sends result code 2 with the stored confirm id.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

class PointConsumeAction(
  private val owner: PointExchangeDialog,
  private val confirmId: Long,
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    owner.dismissQuietly()
    owner.sendResult(2, confirmId)
  }
}
