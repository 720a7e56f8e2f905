package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * イベント情報
 */
data class EventInfo(
    /**
     * イベントID
     */
    @FieldName(name = "event_id")
    val eventId: Int,
    /**
     * イベント名
     */
    @FieldName(name = "name")
    val name: String,
    @FieldName(name = "paid_point")
    val paidPoint: Int,
    /**
     * 購入状態
     */
    @FieldName(name = "purchase_status")
    val purchaseStatus: Int,
    @FieldName(name = "is_display_title_detail")
    val isDisplayTitleDetail: Int,
    @FieldName(name = "is_display_title_detail_web")
    val isDisplayTitleDetailWeb: Int,
    /**
     * URLスキーム
     */
    @FieldName(name = "url_scheme")
    val urlScheme: String,
    /**
     * 説明文
     */
    @FieldName(name = "description")
    val description: String? = null,
    /**
     * サムネ画像
     */
    @FieldName(name = "thumbnail_image_url")
    val thumbnailImageUrl: String? = null,
    /**
     * バナー画像
     */
    @FieldName(name = "banner_image_url")
    val bannerImageUrl: String? = null,
)
