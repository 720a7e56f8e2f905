/*
 * Wraps the single user id sent as target_user_id in a logout body.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebUserLogoutRequest(

    @Json(name = "target_user_id")
    val targetUserId: Int,
)
