/*
 * Wraps a single title id, written under the JSON key "title_id".
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class TitleViewedDeleteRequest(
    @JsonName(name = "title_id")
    val titleId: Int
)
