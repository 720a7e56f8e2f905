/*
 * Holds one episode record read from JSON through Moshi, where each @Json annotation (imported as
 * JsonName) ties a snake_case key to a camelCase property. Several Int fields, such as isViewed,
 * ticketRentalEnabled and singleSaleEnabled, come through as raw numbers rather than Booleans.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The first fifteen properties have no defaults, so every call to the constructor must supply
 * them. The trailing nullable properties default to null and can be left out. The JSON key
 * view_bulk_buy is read into viewEvdaNor, so renaming that property leaves the key unchanged.
 */
data class Episode(
    @JsonName(name = "badge")
    val badge: Int,
    @JsonName(name = "bonus_point")
    val bonusPoint: Int,
    @JsonName(name = "episode_id")
    val episodeId: Int,
    @JsonName(name = "episode_name")
    val episodeName: String,
    @JsonName(name = "featured_text")
    val featuredText: String,
    @JsonName(name = "first_page_image_url")
    val firstPageImageUrl: String,
    @JsonName(name = "index")
    val index: Int,
    @JsonName(name = "is_viewed")
    val isViewed: Int,
    @JsonName(name = "point")
    val point: Int,
    @JsonName(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @JsonName(name = "ticket_rental_enabled")
    val ticketRentalEnabled: Int,
    @JsonName(name = "title_id")
    val titleId: Int,
    @JsonName(name = "viewing_direction")
    val viewingDirection: Int,
    @JsonName(name = "view_bulk_buy")
    val viewEvdaNor: Int,
    @JsonName(name = "single_sale_enabled")
    val singleSaleEnabled: Int,
    @JsonName(name = "comic_volume")
    val comicVolume: String? = null,
    @JsonName(name = "magazine_id")
    val magazineId: Int? = null,
    @JsonName(name = "magazine_name")
    val magazineName: String? = null,
    @JsonName(name = "use_status")
    val useStatus: Int? = null,
    @JsonName(name = "rental_finish_time")
    val rentalFinishTime: String? = null,
    @JsonName(name = "rental_rest_time")
    val rentalRestTime: String? = null,
    @JsonName(name = "short_introduction_text")
    val shortIntroductionText: String? = null,
    @JsonName(name = "start_time")
    val startTime: String? = null,
    @JsonName(name = "web_thumbnail_image_url")
    val webThumbnailImageUrl: String? = null,
    @JsonName(name = "comment_num")
    val commentNum: Int? = null
)
