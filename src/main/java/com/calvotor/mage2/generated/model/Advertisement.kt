/*
 * Advertisement data decoded from JSON: display type, button text, ID, image and link URLs, and
 * image link positions.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals and hashCode compare imageLinkPositionList by array reference, not by its
 * elements.
 */
data class Advertisement(
        /**
         * 表示種別
         */
        @Json(name = "display_type")
        val displayType: Int,
        /**
         * ボタンテキスト
         */
        @Json(name = "button_text")
        val buttonText: String,
        /**
         * ID
         */
        @Json(name = "id")
        val id: Int,
        /**
         * 広告画像のURL
         */
        @Json(name = "image_url")
        val imageUrl: String,
        /**
         * 広告リンク先のURL
         */
        @Json(name = "url")
        val url: String,
        /**
         * 画像リンク位置リスト
         */
        @Json(name = "image_link_position_list")
        val imageLinkPositionList: Array<Int>
)
