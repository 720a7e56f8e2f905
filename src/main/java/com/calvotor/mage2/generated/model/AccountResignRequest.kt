/*
 * Resign request body carrying only the user ID as user_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountResignRequest(
        /**
         * ユーザID
         */
        @Json(name = "user_id")
        val userId: Int
)
