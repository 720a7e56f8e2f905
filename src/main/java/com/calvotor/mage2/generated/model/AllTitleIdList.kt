/*
 * Order index and title ID list, both nullable and defaulting to null when omitted from the
 * constructor.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AllTitleIdList(
        /**
         * 順序
         */
        @Json(name = "order_index")
        val orderIndex: Int? = null,
        /**
         * タイトルIDリスト
         */
        @Json(name = "title_id_list")
        val titleIdList: Array<Int>? = null
)
