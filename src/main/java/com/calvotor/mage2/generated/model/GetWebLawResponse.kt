/*
 * Holds a decoded web response carrying terms-of-service and privacy-policy text beside the common
 * error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebLawResponse (
    @Json(name = "terms_of_service")  val termsOfService : String,
    @Json(name = "privacy_policy")  val privacyPolicy : String,
    @Json(name = "error_message")  val errorMessage : String,
    @Json(name = "response_code")  val responseCode : Int,
    @Json(name = "status")  val status : String
)
