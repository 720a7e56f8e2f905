package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * titleList defaults to null, not an empty array, when omitted.
 */
data class GetWebTopUpdatedTitleResponse(
  @k_2(name = "error_message")
  val errorMessage: String,
  @k_2(name = "response_code")
  val responseCode: Int,
  @k_2(name = "status")
  val status: String,
  @k_2(name = "title_list")
  val titleList: Array<WebTopUpdatedTitle>? = null,
)
