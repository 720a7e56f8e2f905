package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * ユーザープロフィール
 *
 */
data class Profile(

		@JsonName(name = "user_id")
        val userId: Int,

		@JsonName(name = "birthyear")
        val birthyear: Int? = null,

		@JsonName(name = "gender")
        val gender: Int? = null,

		@JsonName(name = "nickname")
        val nickname: String? = null
)
