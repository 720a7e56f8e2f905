package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * ユーザープロフィール
 *
 */
data class Profile(

		@JsonName("user_id")
        val userId: Int,

		@JsonName("birthyear")
        val birthyear: Int? = null,

		@JsonName("gender")
        val gender: Int? = null,

		@JsonName("nickname")
        val nickname: String? = null
)
