package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * エピソードの公開時間の情報のレスポンス
 */
data class GetWebEpisodeNextTimeResponse (
    @FieldName(name = "next_time_episode") val nextTimeEpisode: WebEpisodeNextTime, /* 公開時間の情報 */ 
    @FieldName(name = "error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName(name = "response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName(name = "status") val status: String /* レスポンスステータス */ 
)
