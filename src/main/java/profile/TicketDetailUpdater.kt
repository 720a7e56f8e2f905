/*
 * Renders one Ticket into the detail fragment's binding. Detail entries that still have unused
 * uses become list rows, placed between a header row and a footer row. When no entry qualifies,
 * the list is hidden and a no-scope message is shown instead.
 */
package profile

import android.text.Html
import android.view.View
import app.data.history.TicketItem
import app.mypage.adapter.TicketAdapter
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.generated.model.TicketDetail

class TicketDetailUpdater(
    private val fragment: TicketDetailFragment,
) : Function1<Ticket, Unit> {
    override fun invoke(ticket: Ticket) {
        @Suppress("UNCHECKED_CAST")
        val details = ticket.detailList.toList() as Iterable<TicketDetail>
        // A detail counts as available only while num exceeds usedNum. For example, num 3 with
        // usedNum 3 is dropped, and num 3 with usedNum 1 is kept.
        val availableDetails = details.filter { it.num > it.usedNum }

        val binding = fragment.binding!!

        if (availableDetails.isEmpty()) {
            val text = fragment.getString(R.string.ticket_detail_no_scope)
            binding.scope.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            binding.items.visibility = View.GONE
            binding.fallback.visibility = View.VISIBLE
        } else {
            (binding.cache.adapter as? TicketAdapter)?.apply {
                // Fails if the view model has not been set up yet
                fragment.viewModel
                val totalNum = ticket.totalNum
                val itemList = mutableListOf<TicketItem>()
                // The rows carry 1 for the header, 2 for each available detail and 3 for the
                // footer, each with the ticket total. Two available details give four rows.
                itemList += TicketItem(1, totalNum, null)
                itemList += availableDetails.map { detail ->
                    TicketItem(2, totalNum, detail)
                }
                itemList += TicketItem(3, totalNum, null)
                items = itemList
                notifyDataSetChanged()
            }
            // Visibility switches even when the adapter is not a TicketAdapter; the rows are then
            // left unchanged.
            binding.items.visibility = View.VISIBLE
            binding.fallback.visibility = View.GONE
        }
    }
}
