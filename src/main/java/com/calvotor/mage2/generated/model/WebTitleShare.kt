/*
 * Carries a title name, a post text and two URLs decoded by Moshi from snake_case JSON keys, all
 * required strings.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebTitleShare(
    @Json(name = "title_name")
    val titleName: String,
    @Json(name = "twitter_post_text")
    val twitterPostText: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "rss_feed_url")
    val rssFeedUrl: String,
)
