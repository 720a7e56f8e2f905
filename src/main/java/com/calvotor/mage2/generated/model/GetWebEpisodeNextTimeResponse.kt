package com.calvotor.mage2.generated.model

import argmap.FieldName

/**
 * エピソードの公開時間の情報のレスポンス
 */
data class GetWebEpisodeNextTimeResponse (
    @FieldName("next_time_episode") val nextTimeEpisode: WebEpisodeNextTime, /* 公開時間の情報 */ 
    @FieldName("error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName("response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName("status") val status: String /* レスポンスステータス */ 
)
