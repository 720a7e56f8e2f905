package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * iconId defaults to null, so an instance can be built with no arguments.
 */
data class SaveProfileIconRequest(
    @JsonName(name = "icon_id") val iconId: Int? = null,
)
