/*
 * Holds the "key" and "type" strings of one JSON object as one immutable value.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class Order(
    @JsonName(name = "key") val key: String,
    @JsonName(name = "type") val type: String,
)
