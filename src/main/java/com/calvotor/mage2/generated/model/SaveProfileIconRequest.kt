/*
 * Request body sending the chosen icon id as icon_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as JsonName

data class SaveProfileIconRequest(
    @JsonName(name = "icon_id") val iconId: Int? = null,
)
