/*
 * Holds one episode's id with its magazine category id and name, each nullable, mapped from
 * snake_case JSON keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class WebSubscriptionEpisode(
    @JsonName(name = "episode_id") val episodeId: Int? = null,
    @JsonName(name = "magazine_category_id") val magazineCategoryId: Int? = null,
    @JsonName(name = "magazine_category_name") val magazineCategoryName: String? = null
)
