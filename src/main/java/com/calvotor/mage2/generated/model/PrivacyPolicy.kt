/*
 * Holds one privacy policy record that Moshi maps from snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class PrivacyPolicy(

		@JsonName(name = "id")
        val id: Int,

		@JsonName(name = "is_accept")
        val isAccept: Int,

		@JsonName(name = "url")
        val url: String
)
