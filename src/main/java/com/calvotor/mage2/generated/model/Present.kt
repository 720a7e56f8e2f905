package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * プレゼント情報
 *
 */
data class Present(

		@JsonName(name = "amount")
        val amount: Int,

		@JsonName(name = "type")
        val type: Int,

		@JsonName(name = "receive_enabled")
        val receiveEnabled: Int
)
