/*
 * Title share data: name, post text and URL, each a non-null String mapped by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleShare(
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "twitter_post_text")
    val twitterPostText: String,
    @Json(name = "url")
    val url: String
)
