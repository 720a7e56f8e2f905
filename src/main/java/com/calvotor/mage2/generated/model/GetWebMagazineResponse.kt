/*
 * Holds one decoded web magazine issue with its episodes as WebMagazineEpisode entries, alongside
 * the common error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because episodeList is an Array, the generated equals and hashCode compare it by reference
 * rather than by contents.
 */
data class GetWebMagazineResponse (
    @Json(name = "cover_image_url")  val coverImageUrl : String,
    @Json(name = "episode_list")  val episodeList : Array<WebMagazineEpisode>,
    @Json(name = "issue_text")  val issueText : String,
    @Json(name = "is_web_subscription")  val isWebSubscription : Int,
    @Json(name = "magazine_category_name")  val magazineCategoryName : String,
    @Json(name = "magazine_id")  val magazineId : Int,
    @Json(name = "release_date")  val releaseDate : String,
    @Json(name = "error_message")  val errorMessage : String,
    @Json(name = "response_code")  val responseCode : Int,
    @Json(name = "status")  val status : String
)
