package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as ApiField

/**
 * The generated equals and hashCode compare bonusList by array reference, not by contents. Only
 * torvenorFooterImage has a default, null; start and finish times stay strings.
 */
public data class Torvenor(
  @ApiField(name = "torvenor_id") public val torvenorId: Int,
  @ApiField(name = "torvenor_text") public val torvenorText: String,
  @ApiField(name = "torvenor_get_text") public val torvenorGetText: String,
  @ApiField(name = "torvenor_image") public val torvenorImage: String,
  @ApiField(name = "start_time") public val startTime: String,
  @ApiField(name = "finish_time") public val finishTime: String,
  @ApiField(name = "receive_days") public val receiveDays: Int,
  @ApiField(name = "bonus_list") public val bonusList: Array<TorvenorItem>,
  @ApiField(name = "torvenor_footer_image") public val torvenorFooterImage: String? = null,
)
