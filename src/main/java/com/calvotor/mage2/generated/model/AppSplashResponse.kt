/*
 * Holds a splash response whose image list, error message, response code and status are all
 * non-null with no defaults.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AppSplashResponse(
    @Json(name = "splash_image_list") val splashImageList: Array<Splash>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
