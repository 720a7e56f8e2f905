package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * プライバシーポリシー同意
 *
 */
data class PrivacyPolicyAcceptRequest(

		@JsonName(name = "privacy_policy_id")
        val privacyPolicyId: Int
)
