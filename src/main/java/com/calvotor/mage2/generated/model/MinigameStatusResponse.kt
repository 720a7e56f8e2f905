/*
 * Holds a minigame status result decoded with Moshi, each property bound to its snake_case JSON
 * key through @Json so the Kotlin names can differ from the wire names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The daily count and its limit are nullable with a null default, so a result without them still
 * builds; compare them only once both are non-null.
 */
public data class MinigameStatusResponse(
  /**
   * is_playable
   * ミニゲームが有効化否か
   */
  @Json(
   name = "is_playable"
  )
  public val isPlayable: Int,
  /**
   * error_message
   * ステータスコードがエラーの場合のメッセージ
   */
  @Json(
   name = "error_message"
  )
  public val errorMessage: String,
  /**
   * response_code 
   */
  @Json(
   name = "response_code"
  )
  public val responseCode: Int,
  /**
   * status
   */
  @Json(
   name = "status"
  )
  public val status: String,
  /**
   * today_minigame_count
   * 本日のミニゲーム実施回数
   */
  @Json(
   name = "today_minigame_count"
  )
  public val todayMinigameCount: Int? = null,
  /**
   * minigame_count_limit
   * ミニゲーム実施回数上限
   */
  @Json(
   name = "minigame_count_limit"
  )
  public val minigameCountLimit: Int? = null,
)
