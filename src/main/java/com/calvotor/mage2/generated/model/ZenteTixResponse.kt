package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Because pageList and the other Array properties are arrays, the generated equals and hashCode
 * compare them by reference, so two responses with the same page contents are unequal unless they
 * share the array instances, and toString prints no array elements. The first fourteen properties,
 * comicId through status, have no default and must always be passed; every later one is nullable
 * and is null when omitted.
 */
data class ZenteTixResponse(
  @k_2(name = "comic_id") val comicId: Int,
  @k_2(name = "title_id") val titleId: Int,
  @k_2(name = "comic_name") val comicName: String,
  @k_2(name = "volume") val volume: String,
  @k_2(name = "published_order") val publishedOrder: Int,
  @k_2(name = "view_still_advertisement") val viewStillAdvertisement: Int,
  @k_2(name = "still_advertisement_background_portrait_image_url") val stillAdvertisementBackgroundPortraitImageUrl: String,
  @k_2(name = "still_advertisement_background_landscape_image_url") val stillAdvertisementBackgroundLandscapeImageUrl: String,
  @k_2(name = "view_video_advertisement") val viewVideoAdvertisement: Int,
  @k_2(name = "page_list") val pageList: Array<ComicPage>,
  @k_2(name = "has_blank_page") val hasBlankPage: Int,
  @k_2(name = "error_message") val errorMessage: String,
  @k_2(name = "response_code") val responseCode: Int,
  @k_2(name = "status") val status: String,
  @k_2(name = "cover_image_url") val coverImageUrl: String? = null,
  @k_2(name = "point") val point: Int? = null,
  @k_2(name = "discount_point") val discountPoint: Int? = null,
  @k_2(name = "campaign_text") val campaignText: String? = null,
  @k_2(name = "prev_comic_id") val prevComicId: Int? = null,
  @k_2(name = "next_comic_id") val nextComicId: Int? = null,
  @k_2(name = "next_comic_name") val nextComicName: String? = null,
  @k_2(name = "next_cover_image_url") val nextCoverImageUrl: String? = null,
  @k_2(name = "next_episode_id") val nextEpisodeId: Int? = null,
  @k_2(name = "next_episode_name") val nextEpisodeName: String? = null,
  @k_2(name = "next_episode_thumbnail_image_url") val nextEpisodeThumbnailImageUrl: String? = null,
  @k_2(name = "title_share_ret") val titleShareRet: TitleShare? = null,
  @k_2(name = "contents_list") val contentsList: Array<ComicContents>? = null,
  @k_2(name = "advertisement_list") val advertisementList: Array<Advertisement>? = null,
  @k_2(name = "top_advertisement_list") val topAdvertisementList: Array<Advertisement>? = null,
  @k_2(name = "favorite_status") val favoriteStatus: Int? = null,
  @k_2(name = "magazine_category_id") val magazineCategoryId: Int? = null,
  @k_2(name = "publish_category") val publishCategory: Int? = null,
  @k_2(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
  @k_2(name = "title_tag_id_list") val titleTagIdList: Array<Int>? = null,
  @k_2(name = "recommend_title_list") val recommendTitleList: Array<ViewerRecommendation>? = null,
)
