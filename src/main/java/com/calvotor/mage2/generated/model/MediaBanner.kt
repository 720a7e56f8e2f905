/*
 * Moshi model for a media banner holding an image, a URL scheme and a YouTube video ID.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so a banner may carry any subset of the three.
 */
data class MediaBanner(
    /** 画像 */
    @Json(name = "banner_image")
    val bannerImage: String? = null,

    @Json(name = "banner_url_scheme")
    val bannerUrlScheme: String? = null,

    /** Youtube動画のID */
    @Json(name = "youtube_video_id")
    val youtubeVideoId: String? = null
)
