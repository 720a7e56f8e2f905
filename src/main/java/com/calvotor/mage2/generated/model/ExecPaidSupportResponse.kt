package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 有償支援の実行結果
 *
 * @property gainSupportScore 今回の有償での支援でユーザーが得た支援ポイント
 * @property supportMessage 支援時のメッセージ
 * @property errorMessage エラーメッセージを格納
 * @property responseCode レスポンスコードを格納
 * @property status レスポンスステータスを格納
 * @property supportImageUrl 支援の画像URL
 * @property portraitSupportImageUrl 支援の縦向き画像URL
 */
data class ExecPaidSupportResponse(
    @Json(name = "gain_support_score")
    val gainSupportScore: Int,
    @Json(name = "support_message")
    val supportMessage: SupportMessage,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "support_image_url")
    val supportImageUrl: String? = null,
    @Json(name = "portrait_support_image_url")
    val portraitSupportImageUrl: String? = null
)
