/*
 * Block record decoded by Moshi from snake_case JSON keys, with its grid entries nested as an
 * array of Grid.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because gridList is an Array, the generated equals and hashCode compare it by reference, not by
 * contents.
 */
data class Block(
    @Json(name = "block_group_id")
    val blockGroupId: String,
    @Json(name = "block_name")
    val blockName: String,
    @Json(name = "block_type")
    val blockType: String,
    @Json(name = "grid_list")
    val gridList: Array<Grid>,
    @Json(name = "heading")
    val heading: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "info")
    val info: String,
    @Json(name = "target_type")
    val targetType: Int,
    @Json(name = "url_scheme")
    val urlScheme: String,
)
