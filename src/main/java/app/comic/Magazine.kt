/*
 * Describes one magazine record as an immutable data class with generated equality and copy().
 */
package app.comic

import java.util.Date

/**
 * updateAt is a mutable java.util.Date held by reference, so copy() shares it and changing it
 * alters equality and the hash.
 */
data class Magazine(
    val magazineId: Int,
    val badge: Int,
    val coverImageUrl: String,
    val description: String,
    val episodeIdList: String,
    val hiatusTitleIdList: String,
    val issueText: String,
    val isSubscription: Int,
    val magazineCategoryId: Int,
    val magazineCategoryName: String,
    val paidPoint: Int,
    val releaseDate: String,
    val updateAt: Date
)
