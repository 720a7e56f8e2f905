/*
 * Request body naming the title to add as a favorite by its ID.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AddFavoriteRequest(
        /**
         * タイトルID
         */
        @Json(name = "title_id")
        val titleId: Int
)
