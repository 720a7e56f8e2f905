/*
 * Describes one entry of Torvenor.bonusList; is_get arrives as an Int rather than a Boolean, and
 * no field has a default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

public data class TorvenorItem(
  @ApiField(name = "days") public val days: Int,
  @ApiField(name = "bonus_type") public val bonusType: Int,
  @ApiField(name = "amount") public val amount: Int,
  @ApiField(name = "is_get") public val isGet: Int,
)
