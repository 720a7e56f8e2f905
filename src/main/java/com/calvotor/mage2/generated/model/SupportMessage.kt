/*
 * Moshi binds the JSON keys body and header to two non-null strings.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SupportMessage(
    @Json(name="body")
    val body: String,
    @Json(name="header")
    val header: String
)
