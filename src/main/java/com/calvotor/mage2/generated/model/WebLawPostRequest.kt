/*
 * Request body with an optional birthday string and an optional integer consent flag.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as SerializedName

data class WebLawPostRequest(
    @SerializedName(name = "birthday")
    val birthday: String? = null,
    @SerializedName(name = "is_consent")
    val isConsent: Int? = null
)
