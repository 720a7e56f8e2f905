/*
 * Queues a toast on the ToastViewModel: mode 0 wraps a purchase point string in a USE_POINT
 * TypedDescriptionEntity with null as its third value, and any other mode enqueues a ready-made
 * entity as given.
 */
package app.viewer

import app.data.history.DialogType as ToastType
import app.data.history.TypedDescriptionEntity
import app.viewmodel.ToastViewModel

// functions: PurchaseToastHandler.invoke
class PurchaseToastHandler(
    private val purchaseHandler: ToastViewModel,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                val purchasePoint = arg as String
                val params = TypedDescriptionEntity(purchasePoint, ToastType.USE_POINT, null)
                purchaseHandler.enqueue(params)
            }

            else -> {
                val toastParams = arg as TypedDescriptionEntity
                purchaseHandler.enqueue(toastParams)
            }
        }
    }
}
