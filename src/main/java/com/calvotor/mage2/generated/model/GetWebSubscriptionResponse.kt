/*
 * Holds a decoded subscription response with an integer is_subscribing value, a magazine category
 * name, a price and an asset id, followed by the same error message, response code and status trio
 * as the other responses.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetWebSubscriptionResponse(
    @JsonName(name = "is_subscribing")
    val isSubscribing: Int,
    @JsonName(name = "magazine_category_name")
    val magazineCategoryName: String,
    @JsonName(name = "price")
    val price: Int,
    @JsonName(name = "asset_id")
    val assetId: Int,

    @JsonName(name = "error_message")
    val errorMessage: String,
    @JsonName(name = "response_code")
    val responseCode: Int,
    @JsonName(name = "status")
    val status: String,
)
