/*
 * Splices the list carried by a paged history response into an existing list at a fixed position,
 * picking the response type by an integer code given at construction. Each call casts the input,
 * inserts the whole array at that position, and returns the same mutated target list, so repeated
 * calls keep growing one shared list.
 */
package app.repository

import com.calvotor.mage2.generated.model.GetAccountPointFlowResponse
import com.calvotor.mage2.generated.model.GetAccountReservationFlowResponse
import com.calvotor.mage2.generated.model.GetAccountTicketFlowResponse
import com.calvotor.mage2.generated.model.GetPointHistoryListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionHistoryListResponse

/**
 * position must lie between 0 and target's current size, or addAll throws
 * IndexOutOfBoundsException.
 */
class FlowListAppender(
    private val target: MutableList<Any?>,
    private val position: Int,
    private val responseType: Int
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        // Codes 0 to 3 select point, reservation, ticket and point-history responses. Any other
        // value, including a negative one, is treated as a subscription-history response. An input
        // of the wrong type fails the cast with ClassCastException.
        when (responseType) {
            0 -> {
                val response = input as GetAccountPointFlowResponse
                target.addAll(
                    position,
                    response.accountPointFlowList.asList() as Collection<Any?>
                )
                return target
            }
            1 -> {
                val response = input as GetAccountReservationFlowResponse
                target.addAll(
                    position,
                    response.accountReservationFlowList.asList() as Collection<Any?>
                )
                return target
            }
            2 -> {
                val response = input as GetAccountTicketFlowResponse
                target.addAll(
                    position,
                    response.flowList.asList() as Collection<Any?>
                )
                return target
            }
            3 -> {
                val response = input as GetPointHistoryListResponse
                target.addAll(
                    position,
                    response.pointHistoryList.asList() as Collection<Any?>
                )
                return target
            }
            else -> {
                val response = input as GetSubscriptionHistoryListResponse
                target.addAll(
                    position,
                    response.subscriptionHistoryList.asList() as Collection<Any?>
                )
                return target
            }
        }
    }
}
