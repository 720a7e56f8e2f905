package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * ジャンルランキングのレスポンス
 */
data class GetWebGenreRankingResponse (
    @FieldName(name = "error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName(name = "response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName(name = "status") val status: String, /* レスポンスステータス */ 
    @FieldName(name = "genre_ranking_list") val genreRankingList: Array<GenreRankingContent?>? = null /* ジャンルランキングリスト */ 
)
