/*
 * Moshi maps the account JSON object onto an immutable Kotlin value, reading each property from
 * the snake_case key named in its @Json annotation.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The eleven properties without defaults must be supplied on construction; birthyear, email,
 * gender, nickname and returnDate default to null. deviceList is an Array, so the generated equals
 * and hashCode compare it by reference, not by its elements.
 */
data class Account(
    /** アカウントID  */
    @Json(name = "account_id")
    val accountId: Int,
    /** 登録済フラグ  */
    @Json(name = "is_registerd")
    val isRegisterd: Int,
    /** 端末情報のリスト  */
    @Json(name = "device_list")
    val deviceList: Array<Device>,
    /** ユーザーID  */
    @Json(name = "user_id")
    val userId: Int,
    /** アカウント発行からの日数  */
    @Json(name = "days_since_created")
    val daysSinceCreated: Int,
    /** 流入種別  */
    @Json(name = "inflow_type")
    val inflowType: Int,
    /** アイコンID  */
    @Json(name = "icon_id")
    val iconId: Int,
    /** アイコン名  */
    @Json(name = "icon_name")
    val iconName: String,
    /** アイコンのURL  */
    @Json(name = "icon_image_url")
    val iconImageUrl: String,
    /** 利用規約  */
    @Json(name = "terms_of_service")
    val termsOfService: TermsOfService,
    /** プライバシーポリシー  */
    @Json(name = "privacy_policy")
    val privacyPolicy: PrivacyPolicy,
    /** 生年  */
    @Json(name = "birthyear")
    val birthyear: Int? = null,
    /** メールアドレス  */
    @Json(name = "email")
    val email: String? = null,
    /** 性別  */
    @Json(name = "gender")
    val gender: Int? = null,
    /** ニックネーム  */
    @Json(name = "nickname")
    val nickname: String? = null,
    @Json(name = "return_date")
    val returnDate: String? = null
)
