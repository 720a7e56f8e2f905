package com.calvotor.mage2.generated.model

import argmap.ArgName

data class SbpsOutrightOrder(
    @ArgName("pay_method") val payMethod: String,
    @ArgName("merchant_id") val merchantId: String,
    @ArgName("service_id") val serviceId: String,
    @ArgName("cust_code") val custCode: String,
    @ArgName("order_id") val orderId: String,
    @ArgName("item_id") val itemId: String,
    @ArgName("item_name") val itemName: String,
    @ArgName("amount") val amount: Int,
    @ArgName("pay_type") val payType: Int,
    @ArgName("service_type") val serviceType: Int,
    @ArgName("success_url") val successUrl: String,
    @ArgName("cancel_url") val cancelUrl: String,
    @ArgName("error_url") val errorUrl: String,
    @ArgName("pagecon_url") val pageconUrl: String,
    @ArgName("request_date") val requestDate: Int,
    @ArgName("sps_hashcode") val spsHashcode: String
)
