package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * Privacy policy entry whose acceptance flag isAccept is an Int, not a Boolean.
 */
data class PrivacyPolicy(

		@JsonName("id")
        val id: Int,

		@JsonName("is_accept")
        val isAccept: Int,

		@JsonName("url")
        val url: String
)
