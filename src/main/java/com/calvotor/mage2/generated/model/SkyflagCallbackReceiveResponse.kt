/*
 * Holds a callback reply whose only field is a non-null result string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SkyflagCallbackReceiveResponse(
        @Json(name = "result")
        val result: String
)
