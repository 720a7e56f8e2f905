package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * 決済（コイン）の残数情報
 *
 * コイン有料登録などの月ごとの決済にかかる残り金額などの情報
 * @param age 歳（年齢）
 * @param limitType 1ヶ月あたりの決済可能金額のタイプ
 * * 1: 1ヶ月あたりの決済可能金額が定められていない
 *           * 2: 1ヶ月あたりの決済可能金額が定められている
 * @param jpy 1ヶ月あたりの決済可能金額
 */
data class PurchaseLimit(
    @k_2(name = "age")
    val age: Int,
    @k_2(name = "limit_type")
    val limitType: Int,
    @k_2(name = "jpy")
    val jpy: Int
)
