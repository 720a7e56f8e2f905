/*
 * A tag with an Int id and a String name, decoded from JSON by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleTag(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String
)
