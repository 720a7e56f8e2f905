/*
 * Reply to the push notification save call: error text, response code and status, plus
 * push_notification_notice, which stays null when that key is absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class UserPushNotificationSaveResponse(
  @JsonField(name = "error_message")
  val errorMessage: String,

  @JsonField(name = "response_code")
  val responseCode: Int,

  @JsonField(name = "status")
  val status: String,

  @JsonField(name = "push_notification_notice")
  val pushNotificationNotice: Int? = null,
)
