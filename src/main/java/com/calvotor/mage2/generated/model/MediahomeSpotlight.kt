/*
 * Groups the continue-reading and discover sections, either of which may be null on its own.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class MediahomeSpotlight(
    @Json(name = "continue_reading") val continueReading: MediahomeContinueReading? = null,
    @Json(name = "discover") val discover: MediahomeDiscover? = null
)
