/*
 * Moshi-mapped response describing a profile icon's lock state, alongside the common
 * error_message, response_code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * lockStatus is a required non-null Int, while titleId and unlockStatusInfo are nullable and
 * default to null.
 */
data class GetProfileIconStatusResponse(
    @Json(name = "lock_status") val lockStatus: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "title_id") val titleId: Int? = null,
    @Json(name = "unlock_status_info") val unlockStatusInfo: ProfileIconUnlockStatus? = null
)
