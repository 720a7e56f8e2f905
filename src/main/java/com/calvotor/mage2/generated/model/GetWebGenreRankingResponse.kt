package com.calvotor.mage2.generated.model

import argmap.FieldName

/**
 * ジャンルランキングのレスポンス
 */
data class GetWebGenreRankingResponse (
    @FieldName("error_message") val errorMessage: String, /* エラーメッセージ */ 
    @FieldName("response_code") val responseCode: Int, /* レスポンスコード */ 
    @FieldName("status") val status: String, /* レスポンスステータス */ 
    @FieldName("genre_ranking_list") val genreRankingList: Array<GenreRankingContent?>? = null /* ジャンルランキングリスト */ 
)
