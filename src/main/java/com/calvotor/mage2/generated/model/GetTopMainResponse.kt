package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Moshi maps each snake_case key to its property. Moshi's Kotlin adapters reject a payload missing
 * any key whose property has no default, while the last ten may be absent and stay null. The
 * generated equals and hashCode compare Array fields by reference, so copies decoded from
 * identical JSON are unequal.
 */
data class GetTopMainResponse(
    @Json(name = "banner_large_id_list")
    val bannerLargeIdList: Array<Int>,
    @Json(name = "banner_list")
    val bannerList: Array<Banner>,
    @Json(name = "banner_magazine_id_list")
    val bannerMagazineIdList: Array<Int>,
    @Json(name = "banner_medium_id_list")
    val bannerMediumIdList: Array<Int>,
    @Json(name = "block_list")
    val blockList: GetTopMainResponseBlockList,
    @Json(name = "bonus_episode_list")
    val bonusEpisodeList: Array<BonusEpisode>,
    @Json(name = "episode_list")
    val episodeList: Array<Episode>,
    @Json(name = "event_id_list")
    val eventIdList: Array<Int>,
    @Json(name = "event_list")
    val eventList: Array<EventInfo>,
    @Json(name = "minigame")
    val minigame: Minigame,
    @Json(name = "noah_image_url")
    val noahImageUrl: String,
    @Json(name = "is_display_noahweb")
    val isDisplayNoahweb: Int,
    @Json(name = "title_list")
    val titleList: Array<Title>,
    @Json(name = "today_title_id_list")
    val todayTitleIdList: Array<Int>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "unreceived_lottery_campaign_id")
    val unreceivedLotteryCampaignId: Int? = null,
    @Json(name = "comic_reservation_list")
    val comicReservationList: Array<ComicReservation>? = null,
    @Json(name = "minigame_intro_image_url")
    val minigameIntroImageUrl: String? = null,
    @Json(name = "minigame_result_image_url")
    val minigameResultImageUrl: String? = null,
    @Json(name = "top_header")
    val topHeader: String? = null,
    @Json(name = "top_footer")
    val topFooter: String? = null,
    @Json(name = "sort_notice")
    val sortNotice: String? = null,
    @Json(name = "item_notice")
    val itemNotice: String? = null,
    @Json(name = "episode_notice")
    val episodeNotice: String? = null,
    @Json(name = "banner_title")
    val bannerTitle: String? = null,
)
