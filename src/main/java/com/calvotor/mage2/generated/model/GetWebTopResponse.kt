package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only the status fields are required. Each list defaults to null, so absent differs from empty.
 * Generated equals compares arrays by reference.
 */
data class GetWebTopResponse(
  @k_2(name = "error_message")
  val errorMessage: String,
  @k_2(name = "response_code")
  val responseCode: Int,
  @k_2(name = "status")
  val status: String,
  @k_2(name = "banner_list")
  val bannerList: Array<Banner>? = null,
  @k_2(name = "today_title_list")
  val todayTitleList: Array<Title>? = null,
  @k_2(name = "bonus_episode_list")
  val bonusEpisodeList: Array<BonusEpisode>? = null,
  @k_2(name = "today_choice")
  val todayChoice: TodayChoice? = null,
  @k_2(name = "magazine_list")
  val magazineList: Array<WebTopMagazine>? = null,
  @k_2(name = "magapoke_base_list")
  val magapokeBaseList: Array<WebTopMagapokeBase>? = null,
)
