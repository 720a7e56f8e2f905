package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Data class equality and hashCode compare flowList by array identity, not by its elements.
 */
data class GetAccountTicketFlowResponse (
	@k_2(name = "flow_list")
	val flowList: Array<TicketFlow>,
	@k_2(name = "error_message")
	val errorMessage: String,
	@k_2(name = "response_code")
	val responseCode: Int,
	@k_2(name = "status")
	val status: String
)
