package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only titleId and unlockStatusInfo may be null; both default to null when omitted.
 */
data class GetProfileIconStatusResponse(
    @k_2(name = "lock_status") val lockStatus: Int,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "title_id") val titleId: Int? = null,
    @k_2(name = "unlock_status_info") val unlockStatusInfo: ProfileIconUnlockStatus? = null
)
