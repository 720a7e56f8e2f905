/*
 * Holds one article's URL, title, thumbnail URL and publish date, each mapped by Moshi from a
 * snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * publishDate is kept as the raw JSON string, with no date parsing here.
 */
data class WebTopMagapokeBase(
    @Json(name = "article_url")
    val articleUrl: String,
    @Json(name = "article_title")
    val articleTitle: String,
    @Json(name = "thumbnail_image_url")
    val thumbnailImageUrl: String,
    @Json(name = "publish_date")
    val publishDate: String,
)
