/*
 * Defines the Moshi-mapped JSON body for saving a device's details, where each @Json name gives
 * the snake_case key used on the wire.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first five fields must be given when constructing this; the six after timezone default to
 * null, so callers may leave them out.
 */
data class UserDeviceSaveRequest(
    // 機種コード
    @Json(name = "device") val device: String,
    // ロケールコード
    @Json(name = "locale") val locale: String,
    // OSバージョン
    @Json(name = "os_version") val osVersion: String,
    // タブレットフラグ
    @Json(name = "tablet") val tablet: Int,
    // タイムゾーン
    @Json(name = "timezone") val timezone: String,
    // 広告ID
    @Json(name = "advertising_id") val advertisingId: String? = null,
    // ADJUST ID
    @Json(name = "adjust_id") val adjustId: String? = null,
    // ランキングA/Bテスト
    @Json(name = "ranking_ab") val rankingAb: Int? = null,
    // FCMトークン
    @Json(name = "fcm_token") val fcmToken: String? = null,
    // A/Bテスト設定値
    @Json(name = "ab_test_config") val abTestConfig: String? = null,
    // App Instance ID
    @Json(name = "app_instance_id") val appInstanceId: String? = null
)
