package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * ログアウトリクエスト
 */
data class UserLogoutRequest(
    // ユーザーID
    @Json(name = "target_user_id")
    val targetUserId: Int
)
