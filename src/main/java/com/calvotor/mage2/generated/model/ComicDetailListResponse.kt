/*
 * Wraps a Moshi-decoded response: status fields plus optional arrays of ComicDetail and
 * TitlePointback.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * The generated equals and hashCode compare the two arrays by identity, not by their contents.
 */
data class ComicDetailListResponse(
    @FieldName(name = "error_message") val errorMessage: String,
    @FieldName(name = "response_code") val responseCode: Int,
    @FieldName(name = "status") val status: String,
    @FieldName(name = "comic_list") val comicList: Array<ComicDetail>? = null,
    @FieldName(name = "comic_point_back_rate_list") val comicPointBackRateList: Array<TitlePointback>? = null
)
