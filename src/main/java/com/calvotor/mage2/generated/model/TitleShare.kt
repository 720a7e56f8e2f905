package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * All three strings are required and non-null; none has a default.
 */
data class TitleShare(
    @k_2(name = "title_name")
    val titleName: String,
    @k_2(name = "twitter_post_text")
    val twitterPostText: String,
    @k_2(name = "url")
    val url: String
)
