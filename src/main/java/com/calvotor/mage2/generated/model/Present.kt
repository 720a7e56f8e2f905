package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * プレゼント情報
 *
 */
data class Present(

		@JsonName("amount")
        val amount: Int,

		@JsonName("type")
        val type: Int,

		@JsonName("receive_enabled")
        val receiveEnabled: Int
)
