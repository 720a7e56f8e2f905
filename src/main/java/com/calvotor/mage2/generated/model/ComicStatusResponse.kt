/*
 * Holds a comic status response that Moshi maps from JSON, with each property bound by @Json to
 * its snake_case key and compared by value as a data class.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Unlike the reservation response, this has no start time and badge is optional; badge, discount
 * point, point back, campaign text and viewing direction all default to null when they are not
 * passed.
 */
public data class ComicStatusResponse(
  @Json(name = "comic_id")
  public val comicId: Int,
  @Json(name = "title_id")
  public val titleId: Int,
  @Json(name = "comic_name")
  public val comicName: String,
  @Json(name = "author_text")
  public val authorText: String,
  @Json(name = "cover_image_url")
  public val coverImageUrl: String,
  @Json(name = "account_point")
  public val accountPoint: Int,
  @Json(name = "point")
  public val point: Int,
  @Json(name = "error_message")
  public val errorMessage: String,
  @Json(name = "response_code")
  public val responseCode: Int,
  @Json(name = "status")
  public val status: String,
  @Json(name = "badge")
  public val badge: Int? = null,
  @Json(name = "discount_point")
  public val discountPoint: Int? = null,
  @Json(name = "point_back")
  public val pointBack: Int? = null,
  @Json(name = "campaign_text")
  public val campaignText: String? = null,
  @Json(name = "viewing_direction")
  public val viewingDirection: Int? = null,
)
