package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Both values are required Ints; no range is checked here.
 */
data class TitlePointback(
    @k_2(name = "cond_pay_point")
    val condPayPoint: Int,
    @k_2(name = "rate")
    val rate: Int
)
