/*
 * Holds one order request as an immutable value whose properties Moshi maps to snake_case JSON
 * keys through its Json annotation, imported under the alias ArgName.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ArgName

/**
 * All sixteen properties are non-null with no defaults, so each must be supplied on construction;
 * amount, payType, serviceType and requestDate are Int, and the rest are String.
 */
data class SbpsOutrightOrder(
    @ArgName(name = "pay_method") val payMethod: String,
    @ArgName(name = "merchant_id") val merchantId: String,
    @ArgName(name = "service_id") val serviceId: String,
    @ArgName(name = "cust_code") val custCode: String,
    @ArgName(name = "order_id") val orderId: String,
    @ArgName(name = "item_id") val itemId: String,
    @ArgName(name = "item_name") val itemName: String,
    @ArgName(name = "amount") val amount: Int,
    @ArgName(name = "pay_type") val payType: Int,
    @ArgName(name = "service_type") val serviceType: Int,
    @ArgName(name = "success_url") val successUrl: String,
    @ArgName(name = "cancel_url") val cancelUrl: String,
    @ArgName(name = "error_url") val errorUrl: String,
    @ArgName(name = "pagecon_url") val pageconUrl: String,
    @ArgName(name = "request_date") val requestDate: Int,
    @ArgName(name = "sps_hashcode") val spsHashcode: String
)
