package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * gridList is an Array, so the generated equals and hashCode compare it by reference, not by
 * contents.
 */
data class Block(
    @k_2(name = "block_group_id")
    val blockGroupId: String,
    @k_2(name = "block_name")
    val blockName: String,
    @k_2(name = "block_type")
    val blockType: String,
    @k_2(name = "grid_list")
    val gridList: Array<Grid>,
    @k_2(name = "heading")
    val heading: String,
    @k_2(name = "id")
    val id: Int,
    @k_2(name = "info")
    val info: String,
    @k_2(name = "target_type")
    val targetType: Int,
    @k_2(name = "url_scheme")
    val urlScheme: String,
)
