/*
 * Holds a decoded subscription-info reply, with Moshi's @Json names binding each snake_case JSON
 * key to a camelCase property beside the status, code and error text.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetSubscriptionInfoResponse(
  @Json(name = "content_text") val contentText: String,
  @Json(name = "detail_text") val detailText: String,
  @Json(name = "subscription_asset_list") val subscriptionAssetList: Array<SubscriptionAsset>,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String,
  @Json(name = "description_image_list") val descriptionImageList: Array<String>? = null,
  @Json(name = "recommend_image") val recommendImage: String? = null,
  @Json(name = "bonus_image") val bonusImage: String? = null,
  @Json(name = "subscription_sale_list") val subscriptionSaleList: Array<SubscriptionAssetSale>? = null)
