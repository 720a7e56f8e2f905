package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only advanceNoticeText defaults to null; the other four fields are required.
 */
public data class CheckVersionResponse(
  @k_2(name = "connect_server")
  public val connectServer: String,
  @k_2(name = "error_message")
  public val errorMessage: String,
  @k_2(name = "response_code")
  public val responseCode: Int,
  @k_2(name = "status")
  public val status: String,
  @k_2(name = "advance_notice_text")
  public val advanceNoticeText: String? = null
)
