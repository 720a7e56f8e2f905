/*
 * Moshi-mapped request body that sends a numeric title id under the JSON key title_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class DeleteFavoriteRequest(
    @Json(name = "title_id") val titleId: Int,
)
