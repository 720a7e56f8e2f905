package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Generated equals and hashCode compare episodeList by array reference, not contents, so two
 * responses with identical episodes can be unequal.
 */
data class GetWebMagazineResponse (
    @k_2(name = "cover_image_url")  val coverImageUrl : String,
    @k_2(name = "episode_list")  val episodeList : Array<WebMagazineEpisode>,
    @k_2(name = "issue_text")  val issueText : String,
    @k_2(name = "is_web_subscription")  val isWebSubscription : Int,
    @k_2(name = "magazine_category_name")  val magazineCategoryName : String,
    @k_2(name = "magazine_id")  val magazineId : Int,
    @k_2(name = "release_date")  val releaseDate : String,
    @k_2(name = "error_message")  val errorMessage : String,
    @k_2(name = "response_code")  val responseCode : Int,
    @k_2(name = "status")  val status : String
)
