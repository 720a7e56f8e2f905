/*
 * Holds a decoded media home response; Moshi maps snake_case keys to properties, and only
 * spotlight and recommendationList are nullable, defaulting to null when absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class GetGoogleMediahomeContentResponse (

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String,

    @JsonName(name = "spotlight")
    val spotlight: MediahomeSpotlight? = null,

    @JsonName(name = "recommendation_list")
    val recommendationList: Array<MediahomeRecommendation>? = null
)
