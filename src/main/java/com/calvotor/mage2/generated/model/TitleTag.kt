package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Neither field has a default, so every construction supplies both.
 */
data class TitleTag(
    @k_2(name = "id")
    val id: Int,
    @k_2(name = "name")
    val name: String
)
