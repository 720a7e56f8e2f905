package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * The last four fields default to null and may be omitted; equals compares purchaseLimitList by
 * array reference.
 */
public data class CheckSubscriptionItemResponse(
  @k_2(name = "error_message")
  public val errorMessage: String,
  @k_2(name = "response_code")
  public val responseCode: Int,
  @k_2(name = "status")
  public val status: String,
  @k_2(name = "purchase_limit_list")
  public val purchaseLimitList: Array<PurchaseLimit>? = null,
  @k_2(name = "purchase_limit_modified")
  public val purchaseLimitModified: String? = null,
  @k_2(name = "monthly_purchase_amount")
  public val monthlyPurchaseAmount: Int? = null,
  @k_2(name = "birth_ym")
  public val birthYm: String? = null
)
