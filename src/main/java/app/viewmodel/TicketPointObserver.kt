/*
 * Applies a fetched Ticket (kind 0) or Point (any other kind) to the matching LiveData of a
 * MergedListViewModel and returns Unit. A null value leaves the earlier value in place, and
 * because setValue is used, it must run on the main thread.
 */
package app.viewmodel

import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.Ticket

/**
 * チケット・ポイントの取得結果を反映する
 *
 * @property kind 0: チケット それ以外: ポイント
 */
class TicketPointObserver(val viewModel: MergedListViewModel, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val ticket = value as Ticket?
                if (ticket != null) {
                    viewModel.ticket.value = ticket
                }
                Unit
            }
            else -> {
                val point = value as Point?
                if (point != null) {
                    viewModel.point.value = point
                }
                Unit
            }
        }
    }
}
