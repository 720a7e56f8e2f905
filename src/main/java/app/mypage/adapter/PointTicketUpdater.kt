/*
 * A callback that writes a point total or a ticket total into an OwnPointTicketLayout, chosen once
 * by mode. invoke casts its argument to Point for mode 0 and to Ticket otherwise, so a value of
 * the other type throws ClassCastException.
 */
package app.mypage.adapter

import app.util.AppUtils
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.ui.mypage.views.OwnPointTicketLayout
import kotlin.jvm.internal.Lambda

/** Shows the owned points (mode 0) or the owned tickets (any other mode) in [layout]. */
class PointTicketUpdater(val layout: OwnPointTicketLayout, val mode: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Paid and free points are summed before formatting, e.g. 120 paid plus 30 free
                // shows 150 through the layout's pointFormat.
                val point = value as Point
                val ownPointTicketLayout = this.layout
                val pointCount = OwnPointTicketLayout.accessBinding(ownPointTicketLayout).pointCount
                val freePoint = point.freePoint
                val formatted = AppUtils.formatNumber(point.paidPoint + freePoint, "getNumberInstance().format(value)")
                pointCount.text = String.format(ownPointTicketLayout.pointFormat, formatted)
            }
            else -> {
                val ticket = value as Ticket
                val ownPointTicketLayout2 = this.layout
                val ticketCount = OwnPointTicketLayout.accessBinding(ownPointTicketLayout2).ticketCount
                val resources = ownPointTicketLayout2.resources
                // Only totalNum is shown, and it is placed with the ticket_count_format resource
                // rather than with a layout field.
                val formatted = AppUtils.formatNumber(ticket.totalNum, "getNumberInstance().format(value)")
                ticketCount.text = resources.getString(R.string.ticket_count_format, formatted)
            }
        }
    }
}
