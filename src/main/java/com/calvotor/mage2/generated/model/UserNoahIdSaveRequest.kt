/*
 * Request body sending one required string under the JSON key noah_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserNoahIdSaveRequest(
    // NOAH ID
    @Json(name = "noah_id") val noahId: String
)
