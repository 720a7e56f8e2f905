/*
 * Models one magazine issue read from JSON, with Moshi's Json annotation binding each snake_case
 * key to its property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

/**
 * The id lists are Arrays, so the generated equals and hashCode compare them by reference and
 * equal contents don't make copies equal; only the last two fields are nullable with null
 * defaults.
 */
data class Magazine(
    @JsonName(name = "badge")
    val badge: Int,
    @JsonName(name = "cover_image_url")
    val coverImageUrl: String,
    @JsonName(name = "description")
    val description: String,
    @JsonName(name = "episode_id_list")
    val episodeIdList: Array<Int>,
    @JsonName(name = "hiatus_title_id_list")
    val hiatusTitleIdList: Array<Int>,
    @JsonName(name = "issue_text")
    val issueText: String,
    @JsonName(name = "is_subscription")
    val isSubscription: Int,
    @JsonName(name = "magazine_category_id")
    val magazineCategoryId: Int,
    @JsonName(name = "magazine_category_name")
    val magazineCategoryName: String,
    @JsonName(name = "magazine_id")
    val magazineId: Int,
    @JsonName(name = "paid_point")
    val paidPoint: Int,
    @JsonName(name = "release_date")
    val releaseDate: String,
    @JsonName(name = "publish_end_episode_id_list")
    val publishEndEpisodeIdList: Array<Int>? = null,
    @JsonName(name = "survey_url")
    val surveyUrl: String? = null,
)
