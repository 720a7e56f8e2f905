/*
 * Moshi response model carrying the account point balance, earned and paid point amounts, an error
 * message, a response code and a status string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * Unlike the request models, every property is non-null with no default, so each must be supplied.
 */
data class ExecEpisodePaidBulkResponse(
    /**
     * ユーザーの所持ポイント
     */
    @FieldName(name = "account_point")
    val accountPoint: Int,
    @FieldName(name = "earned_point_back")
    val earnedPointBack: Int,
    @FieldName(name = "paid_point")
    val paidPoint: Int,
    /**
     * エラーメッセージ
     */
    @FieldName(name = "error_message")
    val errorMessage: String,
    @FieldName(name = "response_code")
    val responseCode: Int,
    @FieldName(name = "status")
    val status: String,
)
