/*
 * Holds a comic reservation status response that Moshi maps from JSON, with each property bound by
 * @Json to its snake_case key; as a data class it gets equality and copy by value.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Badge and start time are required here, while point back and campaign text default to null when
 * the constructor is called without them.
 */
public data class ComicReservationStatusResponse(
  @Json(name = "badge")
  public val badge: Int,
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
  @Json(name = "start_time")
  public val startTime: String,
  @Json(name = "error_message")
  public val errorMessage: String,
  @Json(name = "response_code")
  public val responseCode: Int,
  @Json(name = "status")
  public val status: String,
  @Json(name = "point_back")
  public val pointBack: Int? = null,
  @Json(name = "campaign_text")
  public val campaignText: String? = null,
)
