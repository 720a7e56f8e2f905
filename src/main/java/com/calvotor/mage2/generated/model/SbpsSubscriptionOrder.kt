/*
 * Holds a subscription payment order as a Moshi-mapped data class. Each property is bound to a
 * snake_case JSON key through its @Json name, so the Kotlin names can differ from the wire names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every property except trackingId is non-null and has no default, so each one must be given when
 * the object is built, while trackingId defaults to null. Renaming a Kotlin property leaves its
 * JSON key unchanged, because the annotation fixes the key.
 */
data class SbpsSubscriptionOrder(
    @Json(name = "pay_method") val payMethod: String,
    @Json(name = "merchant_id") val merchantId: String,
    @Json(name = "service_id") val serviceId: String,
    @Json(name = "cust_code") val custCode: String,
    @Json(name = "order_id") val orderId: String,
    @Json(name = "item_id") val itemId: String,
    @Json(name = "item_name") val itemName: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "pay_type") val payType: Int,
    @Json(name = "auto_charge_type") val autoChargeType: Int,
    @Json(name = "service_type") val serviceType: Int,
    @Json(name = "div_settele") val divSettele: Int,
    @Json(name = "camp_type") val campType: Int,
    @Json(name = "success_url") val successUrl: String,
    @Json(name = "cancel_url") val cancelUrl: String,
    @Json(name = "error_url") val errorUrl: String,
    @Json(name = "pagecon_url") val pageconUrl: String,
    @Json(name = "request_date") val requestDate: Int,
    @Json(name = "sps_hashcode") val spsHashcode: String,
    @Json(name = "tracking_id") val trackingId: String? = null
)
