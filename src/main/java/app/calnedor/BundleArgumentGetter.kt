/*
 * Returns, by index, the "is_ap_mode" argument, Unit after calling observeSelection, or the
 * "title_id" argument, which is -1 only when arguments are null, since a missing key gives 0.
 */
package app.calnedor

import kotlin.jvm.functions.Function0

class BundleArgumentGetter(
    private val fragment: BulkPurchaseFragment,
    private val index: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.arguments?.getBoolean("is_ap_mode") ?: false
            1 -> {
                fragment.observeSelection()
                Unit
            }
            else -> fragment.arguments?.getInt("title_id") ?: -1
        }
    }
}
