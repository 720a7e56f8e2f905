/*
 * Maps snake_case JSON keys onto KarteData properties through Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The created date stays an unparsed string, and only the birth year is optional, defaulting to
 * null.
 */
data class KarteData(
  @Json(name = "days_in_a_row")
  val daysInARow: Int,
  @Json(name = "favorite_count")
  val favoriteCount: Int,
  @Json(name = "created_date")
  val createdDate: String,
  @Json(name = "login_terminal")
  val loginTerminal: Int,
  @Json(name = "birthyear")
  val birthyear: Int? = null,
)
