/*
 * Adapts a callback taking the shortage response to a no-argument function; invoking it passes the
 * stored response to the callback, whatever the kind.
 */
package app.shop.point

import com.calvotor.mage2.generated.model.GetShopPointShortageResponse

class PointShortageCallback(
  private val callback: (Any?) -> Unit,
  private val response: GetShopPointShortageResponse,
  private val kind: Int,
) : Function0<Unit> {
  override fun invoke() {
    when (kind) {
      0 -> {
        callback(response)
      }
      else -> {
        callback(response)
      }
    }
  }
}
