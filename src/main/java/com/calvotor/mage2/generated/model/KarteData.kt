package com.calvotor.mage2.generated.model

import B7.k_2

/**
 * Only birthyear is optional, defaulting to null; the rest are required.
 */
data class KarteData(
  @k_2(name = "days_in_a_row")
  val daysInARow: Int,
  @k_2(name = "favorite_count")
  val favoriteCount: Int,
  @k_2(name = "created_date")
  val createdDate: String,
  @k_2(name = "login_terminal")
  val loginTerminal: Int,
  @k_2(name = "birthyear")
  val birthyear: Int? = null,
)
