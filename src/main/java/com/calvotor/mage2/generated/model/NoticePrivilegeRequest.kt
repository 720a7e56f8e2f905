/*
 * Request body sending a single notice_id, written by Moshi under that key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class NoticePrivilegeRequest(
  /**
   * notice_id
   * お知らせID
   */
  @Json(
   name = "notice_id"
  )
  public val noticeId: Int,
)
