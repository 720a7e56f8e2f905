package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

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
    @Json(name = "age")
    val age: Int,
    @Json(name = "limit_type")
    val limitType: Int,
    @Json(name = "jpy")
    val jpy: Int
)
