package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * プライバシーポリシー同意
 *
 */
data class PrivacyPolicyAcceptRequest(

		@JsonName("privacy_policy_id")
        val privacyPolicyId: Int
)
