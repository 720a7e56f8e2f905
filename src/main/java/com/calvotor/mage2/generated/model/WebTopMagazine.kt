/*
 * Pairs a magazine category ID with its latest release date, kept as a raw string and decoded by
 * Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebTopMagazine(
    @Json(name = "magazine_category_id")
    val magazineCategoryId: Int,
    @Json(name = "latest_release_date")
    val latestReleaseDate: String,
)
