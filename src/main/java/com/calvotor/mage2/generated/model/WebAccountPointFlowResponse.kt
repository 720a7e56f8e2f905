/*
 * Models a point-flow reply: Moshi reads each snake_case JSON key into the matching property
 * through the Json annotation, aliased JsonName.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class WebAccountPointFlowResponse(
        @JsonName(name = "account_point_flow_list") val accountPointFlowList: Array<WebPointFlow>,
@JsonName(name = "error_message") val errorMessage: String,
@JsonName(name = "response_code") val responseCode: Int,
@JsonName(name = "status") val status: String
)
