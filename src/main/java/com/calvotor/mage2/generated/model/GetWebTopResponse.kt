/*
 * Holds a decoded web top response; Moshi's @Json names map each snake_case JSON key onto a
 * property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The error message, response code and status are required, while each list and the today choice
 * default to null when absent, so callers must check them.
 */
data class GetWebTopResponse(
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String,
  @Json(name = "banner_list")
  val bannerList: Array<Banner>? = null,
  @Json(name = "today_title_list")
  val todayTitleList: Array<Title>? = null,
  @Json(name = "bonus_episode_list")
  val bonusEpisodeList: Array<BonusEpisode>? = null,
  @Json(name = "today_choice")
  val todayChoice: TodayChoice? = null,
  @Json(name = "magazine_list")
  val magazineList: Array<WebTopMagazine>? = null,
  @Json(name = "magapoke_base_list")
  val magapokeBaseList: Array<WebTopMagapokeBase>? = null,
)
