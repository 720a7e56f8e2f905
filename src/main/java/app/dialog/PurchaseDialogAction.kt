/*
 * Puts the owner's argument reads and button handlers behind one action code. Codes 0 to 3 read
 * launch arguments and use defaults when these are absent. Codes 4 to 11 log an analytics event,
 * then either request a purchase for the owner's title or send result 2, and end with the owner's
 * j(false, false) call. Any other code shows an AdPageFragment.
 */
package app.dialog

import analytics.AnalyticsEvent
import viewer.AdPageFragment

class PurchaseDialogAction(private val owner: FilterFragment, private val action: Int) : kotlin.jvm.internal.Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // With no arguments bundle the id is 0L, and getLong also gives 0L for a missing
                // key.
                return owner.arguments?.getLong("confirm_id", 0L) ?: 0L
            }
            1 -> {
                return owner.arguments?.getBoolean("key_auto_point_mode") ?: false
            }
            2 -> {
                return owner.arguments?.getBoolean("key_is_episode_viewer") ?: false
            }
            3 -> {
                return owner.arguments?.getBoolean("is_show_bulk_button") ?: false
            }
            4 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_V_USE)
                // Reading the checkbox needs the owner's binding; a null binding throws here,
                // before the purchase is requested.
                owner.requestPurchase(owner.titleId2, 8, owner.binding!!.checkBox.isChecked)
                return owner.j(false, false)
            }
            5 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_SHOP)
                owner.sendResult(2, owner.titleId2)
                return owner.j(false, false)
            }
            6 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_V_USE)
                owner.requestPurchase(owner.titleId2, 8, owner.binding!!.checkBox.isChecked)
                return owner.j(false, false)
            }
            7 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_P_USE)
                // Unlike code 9, the checkbox counts only when auto-point mode is off; for
                // example, checked with auto-point on passes false.
                owner.requestPurchase(owner.titleId2, 2, owner.binding!!.checkBox.isChecked && !owner.isAutoPointMode())
                return owner.j(false, false)
            }
            8 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_LACK_P_SHOP)
                owner.sendResult(2, owner.titleId2)
                return owner.j(false, false)
            }
            9 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_POINT_USE)
                owner.requestPurchase(owner.titleId2, 2, owner.binding!!.checkBox.isChecked)
                return owner.j(false, false)
            }
            10 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_P_TICKET_USE)
                // Ticket purchases pass the auto-point mode instead of the checkbox state.
                owner.requestPurchase(owner.titleId2, 3, owner.isAutoPointMode())
                return owner.j(false, false)
            }
            11 -> {
                owner.logEvent(AnalyticsEvent.PURCHASE_DIALOG_T_TICKET_USE)
                owner.requestPurchase(owner.titleId2, 3, owner.isAutoPointMode())
                return owner.j(false, false)
            }
            else -> {
                AdPageFragment().n(owner.parentFragmentManager, AdPageFragment::class.simpleName)
                // Only this branch returns Unit instead of a value read from the arguments or the
                // result of j.
                return Unit
            }
        }
    }
}
