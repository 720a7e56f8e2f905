/*
 * Callback that takes a Boolean and sets holder.view to VISIBLE or INVISIBLE. Action 0 shows on
 * true, and any other action shows on false. A null view does nothing, and a non-Boolean argument
 * throws at the cast.
 */
package ui.recycler

import android.view.View
import kotlin.jvm.internal.Lambda

class VisibilityLambda(val holder: BulkPurchaseContent, val action: Int) :
    Lambda<Any?>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val visibility =
                    if (p1 as Boolean) View.VISIBLE else View.INVISIBLE
                // The visibility is only set when it differs from the current value, which skips
                // redundant updates.
                if (holder.view?.visibility != visibility) {
                    holder.view?.visibility = visibility
                }
            }

            else -> {
                val visibility =
                    if (!(p1 as Boolean)) View.VISIBLE else View.INVISIBLE
                if (holder.view?.visibility != visibility) {
                    holder.view?.visibility = visibility
                }
            }
        }
    }
}
