/*
 * Holds the JSON reply to a subscription item check; Moshi maps each snake_case key to its field
 * through the @Json annotations.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first three fields have no defaults, so the JSON must include them; the purchase limit and
 * birth fields become null when absent.
 */
public data class CheckSubscriptionItemResponse(
  @Json(name = "error_message")
  public val errorMessage: String,
  @Json(name = "response_code")
  public val responseCode: Int,
  @Json(name = "status")
  public val status: String,
  @Json(name = "purchase_limit_list")
  public val purchaseLimitList: Array<PurchaseLimit>? = null,
  @Json(name = "purchase_limit_modified")
  public val purchaseLimitModified: String? = null,
  @Json(name = "monthly_purchase_amount")
  public val monthlyPurchaseAmount: Int? = null,
  @Json(name = "birth_ym")
  public val birthYm: String? = null
)
