package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Every property is non-nullable with no default, so all five are required.
 */
data class GetWebLawResponse (
    @k_2(name = "terms_of_service")  val termsOfService : String,
    @k_2(name = "privacy_policy")  val privacyPolicy : String,
    @k_2(name = "error_message")  val errorMessage : String,
    @k_2(name = "response_code")  val responseCode : Int,
    @k_2(name = "status")  val status : String
)
