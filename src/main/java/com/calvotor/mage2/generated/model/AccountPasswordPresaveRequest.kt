/*
 * Request body carrying the current and new password, serialized by Moshi under snake_case JSON
 * keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountPasswordPresaveRequest(
        /**
         * 現在のパスワード
         */
        @Json(name = "current_password")
        val currentPassword: String,
        /**
         * 新しいパスワード
         */
        @Json(name = "new_password")
        val newPassword: String
)
