/*
 * One notice entry holding its id, title, date and read flag, each mapped by Moshi from its
 * snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * noticeDate stays a raw String with no date parsing here, so callers must parse it themselves.
 */
public data class Notice(
  /**
   * is_viewd
   * 既読フラグ
   */
  @Json(
   name = "is_viewd"
  )
  public val isViewd: Boolean,
  /**
   * notice_date
   */
  @Json(
   name = "notice_date"
  )
  public val noticeDate: String,
  /**
   * notice_id
   * お知らせID
   */
  @Json(
   name = "notice_id"
  )
  public val noticeId: Int,
  /**
   * title_text
   */
  @Json(
   name = "title_text"
  )
  public val titleText: String,
)
