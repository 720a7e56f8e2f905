/*
 * Holds one decoded JSON response for a comic, with its page list, advertisement settings, links
 * to neighbouring comics and episodes, and status fields, each mapped from a snake_case key
 * through Moshi's @Json name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ZenteTixResponse(
  @Json(name = "comic_id") val comicId: Int,
  @Json(name = "title_id") val titleId: Int,
  @Json(name = "comic_name") val comicName: String,
  @Json(name = "volume") val volume: String,
  @Json(name = "published_order") val publishedOrder: Int,
  @Json(name = "view_still_advertisement") val viewStillAdvertisement: Int,
  @Json(name = "still_advertisement_background_portrait_image_url") val stillAdvertisementBackgroundPortraitImageUrl: String,
  @Json(name = "still_advertisement_background_landscape_image_url") val stillAdvertisementBackgroundLandscapeImageUrl: String,
  @Json(name = "view_video_advertisement") val viewVideoAdvertisement: Int,
  @Json(name = "page_list") val pageList: Array<ComicPage>,
  @Json(name = "has_blank_page") val hasBlankPage: Int,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String,
  @Json(name = "cover_image_url") val coverImageUrl: String? = null,
  @Json(name = "point") val point: Int? = null,
  @Json(name = "discount_point") val discountPoint: Int? = null,
  @Json(name = "campaign_text") val campaignText: String? = null,
  @Json(name = "prev_comic_id") val prevComicId: Int? = null,
  @Json(name = "next_comic_id") val nextComicId: Int? = null,
  @Json(name = "next_comic_name") val nextComicName: String? = null,
  @Json(name = "next_cover_image_url") val nextCoverImageUrl: String? = null,
  @Json(name = "next_episode_id") val nextEpisodeId: Int? = null,
  @Json(name = "next_episode_name") val nextEpisodeName: String? = null,
  @Json(name = "next_episode_thumbnail_image_url") val nextEpisodeThumbnailImageUrl: String? = null,
  @Json(name = "title_share_ret") val titleShareRet: TitleShare? = null,
  @Json(name = "contents_list") val contentsList: Array<ComicContents>? = null,
  @Json(name = "advertisement_list") val advertisementList: Array<Advertisement>? = null,
  @Json(name = "top_advertisement_list") val topAdvertisementList: Array<Advertisement>? = null,
  @Json(name = "favorite_status") val favoriteStatus: Int? = null,
  @Json(name = "magazine_category_id") val magazineCategoryId: Int? = null,
  @Json(name = "publish_category") val publishCategory: Int? = null,
  @Json(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
  @Json(name = "title_tag_id_list") val titleTagIdList: Array<Int>? = null,
  @Json(name = "recommend_title_list") val recommendTitleList: Array<ViewerRecommendation>? = null,
)
