package app.comic

import java.util.Date

/**
 * One row of the Magazine table, its fields in column order; updateAt is stored through
 * DateConverter.
 */
data class Magazine2(
    @JvmField val magazineId: Int,
    @JvmField val badge: Int,
    @JvmField val coverImageUrl: String?,
    @JvmField val description: String?,
    @JvmField val episodeIdList: String?,
    @JvmField val hiatusTitleIdList: String?,
    @JvmField val issueText: String?,
    @JvmField val isSubscription: Int,
    @JvmField val magazineCategoryId: Int,
    @JvmField val magazineCategoryName: String?,
    @JvmField val paidPoint: Int,
    @JvmField val releaseDate: String?,
    @JvmField val updateAt: Date?
)
