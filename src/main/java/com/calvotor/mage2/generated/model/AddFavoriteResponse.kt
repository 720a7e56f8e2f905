/*
 * Response to adding a favorite: the added title as a FavoriteTitle, the number of registered
 * favorites and the maximum allowed, followed by the error message, numeric response code and
 * status string that the other responses here also carry.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AddFavoriteResponse(
        /**
         * 追加したお気に入りタイトル
         */
        @Json(name = "add_favorite_title")
        val addFavoriteTitle: FavoriteTitle,
        /**
         * お気に入り登録数
         */
        @Json(name = "favorite_num")
        val favoriteNum: Int,
        /**
         * お気に入り登録の上限数
         */
        @Json(name = "max_favorite_num")
        val maxFavoriteNum: Int,
        /**
         * エラーメッセージ
         */
        @Json(name = "error_message")
        val errorMessage: String,
        /**
         * レスポンスコード
         */
        @Json(name = "response_code")
        val responseCode: Int,
        /**
         * ステータス
         */
        @Json(name = "status")
        val status: String
)
