/*
 * Request body pairing a noah_id integer with a product_id string; both must be given, and Moshi
 * writes them under snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

public data class NoahOfferSubscriptionRequest(
  /**
   * noah_id
   */
  @Json(
   name = "noah_id"
  )
  public val noahId: Int,
  /**
   * product_id
   */
  @Json(
   name = "product_id"
  )
  public val productId: String,
)
