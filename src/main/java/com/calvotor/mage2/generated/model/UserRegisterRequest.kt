/*
 * Request body for registering a device. Seven required fields describe the device, locale, OS
 * version and timezone, with platform and tablet sent as integers, and Moshi writes each property
 * under its snake_case key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonField

/**
 * The last three fields default to null, so callers may leave out regid, is_overwrite and token.
 */
data class UserRegisterRequest(
  @JsonField(name = "device")
  val device: String,

  @JsonField(name = "locale")
  val locale: String,

  @JsonField(name = "original_uuid")
  val originalUuid: String,

  @JsonField(name = "os_version")
  val osVersion: String,

  @JsonField(name = "platform")
  val platform: Int,

  @JsonField(name = "tablet")
  val tablet: Int,

  @JsonField(name = "timezone")
  val timezone: String,

  @JsonField(name = "regid")
  val regid: String? = null,

  @JsonField(name = "is_overwrite")
  val isOverwrite: Int? = null,

  @JsonField(name = "token")
  val token: String? = null,
)
