/*
 * Holds one comic entry as decoded from JSON, with each property bound to a snake_case key through
 * Moshi's Json annotation, imported under the alias FieldName. The type has no methods, so it only
 * carries data from decoding to whatever reads it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * The first eleven properties have no default and cannot be null. The last twelve default to null,
 * so the constructor can be called without them. Flag-like values such as isTrialReading stay Int,
 * and startTime stays an unparsed String.
 */
data class ComicDetail(
    @FieldName(name = "comic_id") val comicId: Int,
    @FieldName(name = "title_id") val titleId: Int,
    @FieldName(name = "comic_name") val comicName: String,
    @FieldName(name = "volume") val volume: String,
    @FieldName(name = "published_order") val publishedOrder: Int,
    @FieldName(name = "cover_image_url") val coverImageUrl: String,
    @FieldName(name = "badge") val badge: Int,
    @FieldName(name = "point") val point: Int,
    @FieldName(name = "is_trial_reading") val isTrialReading: Int,
    @FieldName(name = "is_viewed") val isViewed: Int,
    @FieldName(name = "viewing_direction") val viewingDirection: Int,
    @FieldName(name = "volume_detail_text") val volumeDetailText: String? = null,
    @FieldName(name = "bonus_outline_text") val bonusOutlineText: String? = null,
    @FieldName(name = "bonus_detail_text") val bonusDetailText: String? = null,
    @FieldName(name = "contents_text") val contentsText: String? = null,
    @FieldName(name = "discount_point") val discountPoint: Int? = null,
    @FieldName(name = "point_back") val pointBack: Int? = null,
    @FieldName(name = "campaign_text") val campaignText: String? = null,
    @FieldName(name = "reservation_campaign_text") val reservationCampaignText: String? = null,
    @FieldName(name = "reservation_point") val reservationPoint: Int? = null,
    @FieldName(name = "reservation_point_back") val reservationPointBack: Int? = null,
    @FieldName(name = "reservation_status") val reservationStatus: Int? = null,
    @FieldName(name = "start_time") val startTime: String? = null
)
