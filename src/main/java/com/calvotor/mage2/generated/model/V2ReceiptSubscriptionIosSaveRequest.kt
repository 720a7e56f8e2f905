/*
 * Request body that carries one JWS representation string under the JSON key jws_representation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class V2ReceiptSubscriptionIosSaveRequest(

    // JWS表現
    @Json(name = "jws_representation") val jwsRepresentation: String,

)
