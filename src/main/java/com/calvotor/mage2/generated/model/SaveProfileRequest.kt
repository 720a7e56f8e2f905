/*
 * Request body for saving profile fields; each defaults to null so callers can set any subset.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class SaveProfileRequest(
    @JsonName(name = "birthyear") val birthyear: Int? = null,
    @JsonName(name = "gender") val gender: Int? = null,
    @JsonName(name = "nickname") val nickname: String? = null,
    @JsonName(name = "birth_ym") val birthYm: String? = null,
)
