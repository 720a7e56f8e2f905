/*
 * Moshi-mapped device record that pairs a device name with integer platform and user ids.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class Device(
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "platform") val platform: Int,
    @Json(name = "user_id") val userId: Int,
)
