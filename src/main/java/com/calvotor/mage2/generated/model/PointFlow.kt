/*
 * Holds one point movement record from JSON: amount, date, operation code, outline and contents
 * name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * Amount and date are kept as raw strings, not parsed.
 */
data class PointFlow(
    @JsonName(name = "amount") val amount: String,
    @JsonName(name = "date") val date: String,
    @JsonName(name = "operation") val operation: Int,
    @JsonName(name = "outline") val outline: String,
    @JsonName(name = "contents_name") val contentsName: String,
)
