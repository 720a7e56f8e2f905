/*
 * Pairs a title id with its purchase date as a data-class value.
 */
package app.viewer

import java.util.Date

data class EpisodePurchaseHistory(val titleId: Int, val purchasedDate: Date)
