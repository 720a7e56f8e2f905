/*
 * Request body carrying one integer notice_status value, written by Moshi under that key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

data class UserPushNotificationSaveRequest(
  @JsonField(name = "notice_status")
  val noticeStatus: Int,
)
