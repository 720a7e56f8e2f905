/*
 * Models one JSON response as a Kotlin data class for Moshi, binding each snake_case key to a
 * camelCase property through the Json annotation imported as JsonName. It carries an episode's
 * pages, the episode list, advertisement settings and the response code, status and error message.
 * Many flags and counts are kept as plain Int values, so callers compare numbers rather than
 * booleans.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The first 15 parameters, up to status, are non-null with no default and must always be supplied;
 * every parameter from magazineId onward is nullable and defaults to null. Because many properties
 * are arrays, the generated equals and hashCode compare those arrays by reference, not by content.
 * So two instances built from equal but separate arrays are unequal, and copy() shares the same
 * arrays rather than cloning them.
 */
data class GetViewerResponse(
    @JsonName(name = "advertisement_list") val advertisementList: Array<Advertisement>,
    @JsonName(name = "episode_id") val episodeId: Int,
    @JsonName(name = "support_status") val supportStatus: Int,
    @JsonName(name = "enable_page_slider") val enablePageSlider: Int,
    @JsonName(name = "has_blank_page") val hasBlankPage: Int,
    @JsonName(name = "page_list") val pageList: Array<EpisodePage>,
    @JsonName(name = "episode_list") val episodeList: Array<Episode>,
    @JsonName(name = "title_name") val titleName: String,
    @JsonName(name = "view_still_advertisement") val viewStillAdvertisement: Int,
    @JsonName(name = "still_advertisement_background_portrait_image_url") val stillAdvertisementBackgroundPortraitImageUrl: String,
    @JsonName(name = "still_advertisement_background_landscape_image_url") val stillAdvertisementBackgroundLandscapeImageUrl: String,
    @JsonName(name = "view_video_advertisement") val viewVideoAdvertisement: Int,
    @JsonName(name = "error_message") val errorMessage: String,
    @JsonName(name = "response_code") val responseCode: Int,
    @JsonName(name = "status") val status: String,
    @JsonName(name = "magazine_id") val magazineId: Int? = null,
    @JsonName(name = "magazine_category_id") val magazineCategoryId: Int? = null,
    @JsonName(name = "next_episode_id") val nextEpisodeId: Int? = null,
    @JsonName(name = "prev_episode_id") val prevEpisodeId: Int? = null,
    @JsonName(name = "magazine_list") val magazineList: Array<Magazine>? = null,
    @JsonName(name = "is_paying_user") val isPayingUser: Int? = null,
    @JsonName(name = "enable_episode_comment") val enableEpisodeComment: Int? = null,
    @JsonName(name = "episode_comment_count") val episodeCommentCount: Int? = null,
    @JsonName(name = "title_share_ret") val titleShareRet: TitleShare? = null,
    @JsonName(name = "top_advertisement_list") val topAdvertisementList: Array<Advertisement>? = null,
    @JsonName(name = "today_video_count") val todayVideoCount: Int? = null,
    @JsonName(name = "video_count_limit") val videoCountLimit: Int? = null,
    @JsonName(name = "publish_category") val publishCategory: Int? = null,
    @JsonName(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
    @JsonName(name = "favorite_score") val favoriteScore: Int? = null,
    @JsonName(name = "title_tag_id_list") val titleTagIdList: Array<Int>? = null,
    @JsonName(name = "episode_web_viewer_url") val episodeWebViewerUrl: String? = null,
    @JsonName(name = "next_episode_web_viewer_url") val nextEpisodeWebViewerUrl: String? = null,
    @JsonName(name = "recommend_title_list") val recommendTitleList: Array<ViewerRecommendation>? = null
)
