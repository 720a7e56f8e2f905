/*
 * Builds the data for the bookcase's downloaded-titles list from a ParametersDatabase in one
 * synchronous call. invoke reads every Title row ordered by update_at, then asks Episode for the
 * ids that have single-sale episodes and ComicDetail for the ids that have volumes, and keeps the
 * titles found by either. Magazine rows, one per category, become a second kind of entry, and both
 * kinds are merged and sorted again by their update date in the same direction. Each of the four
 * queries follows the same order: acquire, assert, query, read inside try, then close the cursor
 * and release the query in finally. The result pairs the sorted entries with every title converted
 * by toTitle.
 */
package app.bookcase

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.Magazine2
import app.comic.Title2
import app.util4.toTitle
import com.calvotor.mage2.generated.model.TitleMagazine
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import converter.DateConverter

/**
 * ViewerLambda's case 3 (loadTitleAndMagazines), moved out for the bookcase's purchased list in
 * the download sorts: the titles and magazines stored on the device, newest or oldest first by
 * sortOrder (4: newest first, 5: oldest first), as the list's entries and the titles.
 */
class DownloadedTitlesQuery(private val sortOrder: Int) : (ParametersDatabase) -> Any {
    /**
     * Text columns that may be NULL read as null instead of going through getString.
     */
    private fun Cursor.stringOrNull(index: Int): String? = if (isNull(index)) null else getString(index)

    /**
     * Used only for columns where NULL must stay distinct from 0. Other int columns use getInt
     * directly.
     */
    private fun Cursor.intOrNull(index: Int): Int? = if (isNull(index)) null else getInt(index)

    /**
     * Returns Pair(List of TitleMagazine, List of toTitle results) typed as Any, so the caller has
     * to cast it. All four queries run one after another on the calling thread.
     */
    override fun invoke(titles: ParametersDatabase): Any {
        // A lookup value of 1 gives newest-first. Any other value gives oldest-first.
        val titleSql = when (sortOrder) {
            // Only sortOrder 4 (DL_DATE_DESC) picks DESC. 5 and every other value, including 0 or
            // negatives, take the ASC branch.
            DL_DATE_DESC -> "SELECT * FROM Title ORDER BY update_at DESC"
            else -> "SELECT * FROM Title ORDER BY update_at ASC"
        }
        // A query with no arguments. It is handed back with release() in the finally below.
        val titleQuery = RoomSQLiteQuery.acquire(titleSql, 0)
        // Room's check that the caller is not inside a suspending transaction. It is repeated
        // before each of the four queries.
        titles.assertNotSuspendingTransaction()
        val titleCursor = query(titles, titleQuery, false)
        // allTitles is the value of the try block, so every row is read into memory before the
        // cursor is closed.
        val allTitles =
            try {
                // Column positions are looked up by name once, before the loop, so each row is
                // read by index. A renamed or dropped column makes this throw before any row is
                // converted.
                val colTitleId = getColumnIndexOrThrow(titleCursor, "title_id")
                val colAuthorText = getColumnIndexOrThrow(titleCursor, "author_text")
                val colBannerImageUrl = getColumnIndexOrThrow(titleCursor, "banner_image_url")
                val colCampaignText = getColumnIndexOrThrow(titleCursor, "campaign_text")
                val colCommunityId = getColumnIndexOrThrow(titleCursor, "community_id")
                val colEpisodeFreeUpdated = getColumnIndexOrThrow(titleCursor, "episode_free_updated")
                val colEpisodeIdList = getColumnIndexOrThrow(titleCursor, "episode_id_list")
                val colEpisodeOrder = getColumnIndexOrThrow(titleCursor, "episode_order")
                val colFavoriteDisplay = getColumnIndexOrThrow(titleCursor, "favorite_display")
                val colFavoriteScore = getColumnIndexOrThrow(titleCursor, "favorite_score")
                val colFavoriteStatus = getColumnIndexOrThrow(titleCursor, "favorite_status")
                val colFeatureImageUrl = getColumnIndexOrThrow(titleCursor, "feature_image_url")
                val colFirstEpisodeId = getColumnIndexOrThrow(titleCursor, "first_episode_id")
                val colFreeEpisodeCount = getColumnIndexOrThrow(titleCursor, "free_episode_count")
                val colFreeEpisodeUpdateCycleText = getColumnIndexOrThrow(titleCursor, "free_episode_update_cycle_text")
                val colGenreIdList = getColumnIndexOrThrow(titleCursor, "genre_id_list")
                val colIntroductionText = getColumnIndexOrThrow(titleCursor, "introduction_text")
                val colShortIntroductionText = getColumnIndexOrThrow(titleCursor, "short_introduction_text")
                val colLastReadEpisodeId = getColumnIndexOrThrow(titleCursor, "last_read_episode_id")
                val colMagazineCategory = getColumnIndexOrThrow(titleCursor, "magazine_category")
                val colNewEpisodeUpdateCycleText = getColumnIndexOrThrow(titleCursor, "new_episode_update_cycle_text")
                val colNoticeText = getColumnIndexOrThrow(titleCursor, "notice_text")
                val colPublishCategory = getColumnIndexOrThrow(titleCursor, "publish_category")
                val colSupportDisplay = getColumnIndexOrThrow(titleCursor, "support_display")
                val colSupportScore = getColumnIndexOrThrow(titleCursor, "support_score")
                val colSupportStatus = getColumnIndexOrThrow(titleCursor, "support_status")
                val colThumbnailImageUrl = getColumnIndexOrThrow(titleCursor, "thumbnail_image_url")
                val colThumbnailRectImageUrl = getColumnIndexOrThrow(titleCursor, "thumbnail_rect_image_url")
                val colTitleName = getColumnIndexOrThrow(titleCursor, "title_name")
                val colTitleTicketEnabled = getColumnIndexOrThrow(titleCursor, "title_ticket_enabled")
                val colUpdateAt = getColumnIndexOrThrow(titleCursor, "update_at")
                // Presized to the cursor's row count. An empty Title table gives an empty list,
                // and the later queries still run.
                val items = ArrayList<Title2>(titleCursor.count)
                while (titleCursor.moveToNext()) {
                    // Title2's arguments are positional, so their order must match its
                    // constructor. Only last_read_episode_id goes through intOrNull, so a NULL
                    // there stays null, while other int columns take whatever getInt returns.
                    items.add(
                        Title2(
                            titleCursor.getInt(colTitleId),
                            titleCursor.stringOrNull(colAuthorText),
                            titleCursor.stringOrNull(colBannerImageUrl),
                            titleCursor.stringOrNull(colCampaignText),
                            titleCursor.getInt(colCommunityId),
                            titleCursor.stringOrNull(colEpisodeFreeUpdated),
                            titleCursor.stringOrNull(colEpisodeIdList),
                            titleCursor.getInt(colEpisodeOrder),
                            titleCursor.getInt(colFavoriteDisplay),
                            titleCursor.getInt(colFavoriteScore),
                            titleCursor.getInt(colFavoriteStatus),
                            titleCursor.stringOrNull(colFeatureImageUrl),
                            titleCursor.getInt(colFirstEpisodeId),
                            titleCursor.getInt(colFreeEpisodeCount),
                            titleCursor.stringOrNull(colFreeEpisodeUpdateCycleText),
                            titleCursor.stringOrNull(colGenreIdList),
                            titleCursor.stringOrNull(colIntroductionText),
                            titleCursor.stringOrNull(colShortIntroductionText),
                            titleCursor.intOrNull(colLastReadEpisodeId),
                            titleCursor.getInt(colMagazineCategory),
                            titleCursor.stringOrNull(colNewEpisodeUpdateCycleText),
                            titleCursor.stringOrNull(colNoticeText),
                            titleCursor.getInt(colPublishCategory),
                            titleCursor.getInt(colSupportDisplay),
                            titleCursor.getInt(colSupportScore),
                            titleCursor.getInt(colSupportStatus),
                            titleCursor.stringOrNull(colThumbnailImageUrl),
                            titleCursor.stringOrNull(colThumbnailRectImageUrl),
                            titleCursor.stringOrNull(colTitleName),
                            titleCursor.getInt(colTitleTicketEnabled),
                            DateConverter.toDate(titleCursor.stringOrNull(colUpdateAt)),
                        )
                    )
                }
                items
            } finally {
                // The cursor is closed in finally even when a column lookup or a row conversion
                // throws.
                titleCursor.close()
                // release() returns the query to Room's shared pool, so titleQuery must not be
                // touched after this line.
                titleQuery.release()
            }
        // Converted from all rows, in the title query's order, before the filter below drops any.
        val associationData = allTitles.map { it.toTitle() }
        // The ids to bind, one per title row, in the same order.
        val allTitleIds: List<Int?> = allTitles.map { it.titleId }

        // Titles that have at least one single-sale episode
        val builder = StringBuilder()
        // For three titles this becomes SELECT title_id FROM Episode WHERE title_id IN (?,?,?) AND
        // single_sale_enabled = 1 GROUP BY title_id. With no titles the list is IN (), which
        // SQLite accepts and which matches no row.
        builder.append("SELECT title_id FROM Episode WHERE title_id IN (")
        val size = allTitleIds.size
        // The IN list must take exactly one argument per title id, because size arguments are
        // bound below.
        appendPlaceholders(builder, size)
        // The argument count given to acquire is size, matching the placeholders, so the loop
        // binds every index from 1 to size.
        val episodeQuery =
            RoomSQLiteQuery.acquire(builder.append(") AND single_sale_enabled = 1 GROUP BY title_id").toString(), size)
        // SQLite argument indexes start at 1.
        var argIndex = 1
        // Ids are bound in list order. For ids [7, 3, 9], index 1 gets 7, index 2 gets 3 and index
        // 3 gets 9.
        for (titleId in allTitleIds) {
            // A null id is bound as NULL. IN never matches NULL, so that title is never returned.
            if (titleId == null) {
                episodeQuery.bindNull(argIndex)
            } else {
                episodeQuery.bindLong(argIndex, titleId.toLong())
            }
            argIndex++
        }
        titles.assertNotSuspendingTransaction()
        val episodeCursor = query(titles, episodeQuery, false)
        // GROUP BY title_id returns each matching id once. The row order isn't used, since the ids
        // only go into a set.
        val allTitleIds1 =
            try {
                val ids = ArrayList<Int?>(episodeCursor.count)
                while (episodeCursor.moveToNext()) {
                    // Column 0 is the only selected column, title_id, and intOrNull keeps a NULL
                    // id as null.
                    ids.add(episodeCursor.intOrNull(0))
                }
                ids
            } finally {
                episodeCursor.close()
                episodeQuery.release()
            }

        // Titles that have comic volumes
        val comicQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT title_id From ComicDetail", 0)
        // This query has no IN list, so it returns every title id in ComicDetail, including ids
        // with no Title row. Those ids never match in the filter below.
        titles.assertNotSuspendingTransaction()
        val comicCursor = query(titles, comicQuery, false)
        val allTitleIds2 =
            try {
                val ids = ArrayList<Int?>(comicCursor.count)
                while (comicCursor.moveToNext()) {
                    ids.add(comicCursor.intOrNull(0))
                }
                ids
            } finally {
                comicCursor.close()
                comicQuery.release()
            }

        // A title is kept if its id comes back from either query: single-sale episodes or
        // ComicDetail rows. Filtering allTitles keeps the title query's order.
        val titleIdSet = allTitleIds1.toMutableSet()
        // Union of both id lists, so an id found by both queries is kept once.
        titleIdSet.addAll(allTitleIds2)
        // For title rows ordered [7, 3, 9], episode ids [9] and comic ids [3], the kept titles are
        // [3, 9].
        val titlesWithViewed = allTitles.filter { it.titleId in titleIdSet }
        // Each kept title becomes a TitleMagazine with 1 as its third argument, and a null name or
        // thumbnail is replaced by an empty string. It is paired with its updateAt for the merged
        // sort.
        val titleMagazines =
            titlesWithViewed.map { element ->
                Pair(
                    TitleMagazine(
                        element.titleName ?: "",
                        element.thumbnailRectImageUrl ?: "",
                        1,
                        element.titleId,
                        element.magazineCategory,
                    ),
                    element.updateAt,
                )
            }

        // This looks up a different map from the title query, using the same ordinal.
        val magazineSql = when (sortOrder) {
            // With GROUP BY and SELECT *, SQLite returns one row per category, with its
            // non-grouped columns taken from one row of that group.
            DL_DATE_DESC -> "SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at DESC"
            else -> "SELECT * FROM Magazine GROUP BY magazine_category_id ORDER BY update_at ASC"
        }
        // Follows the same acquire, assert, query and finally order as the title query.
        val magazineQuery = RoomSQLiteQuery.acquire(magazineSql, 0)
        titles.assertNotSuspendingTransaction()
        val magazineCursor = query(titles, magazineQuery, false)
        val magazines =
            try {
                // Columns of the grouped row, looked up once. A missing column throws before any
                // row is read.
                val colMagazineId = getColumnIndexOrThrow(magazineCursor, "magazine_id")
                val colBadge = getColumnIndexOrThrow(magazineCursor, "badge")
                val colCoverImageUrl = getColumnIndexOrThrow(magazineCursor, "cover_image_url")
                val colDescription = getColumnIndexOrThrow(magazineCursor, "description")
                val colEpisodeIdList = getColumnIndexOrThrow(magazineCursor, "episode_id_list")
                val colHiatusTitleIdList = getColumnIndexOrThrow(magazineCursor, "hiatus_title_id_list")
                val colIssueText = getColumnIndexOrThrow(magazineCursor, "issue_text")
                val colIsSubscription = getColumnIndexOrThrow(magazineCursor, "is_subscription")
                val colMagazineCategoryId = getColumnIndexOrThrow(magazineCursor, "magazine_category_id")
                val colMagazineCategoryName = getColumnIndexOrThrow(magazineCursor, "magazine_category_name")
                val colPaidPoint = getColumnIndexOrThrow(magazineCursor, "paid_point")
                val colReleaseDate = getColumnIndexOrThrow(magazineCursor, "release_date")
                val colUpdateAt = getColumnIndexOrThrow(magazineCursor, "update_at")
                val items = ArrayList<Magazine2>(magazineCursor.count)
                while (magazineCursor.moveToNext()) {
                    // Magazine2's arguments are positional too. release_date stays text, and only
                    // update_at goes through DateConverter.
                    items.add(
                        Magazine2(
                            magazineCursor.getInt(colMagazineId),
                            magazineCursor.getInt(colBadge),
                            magazineCursor.stringOrNull(colCoverImageUrl),
                            magazineCursor.stringOrNull(colDescription),
                            magazineCursor.stringOrNull(colEpisodeIdList),
                            magazineCursor.stringOrNull(colHiatusTitleIdList),
                            magazineCursor.stringOrNull(colIssueText),
                            magazineCursor.getInt(colIsSubscription),
                            magazineCursor.getInt(colMagazineCategoryId),
                            magazineCursor.stringOrNull(colMagazineCategoryName),
                            magazineCursor.getInt(colPaidPoint),
                            magazineCursor.stringOrNull(colReleaseDate),
                            DateConverter.toDate(magazineCursor.stringOrNull(colUpdateAt)),
                        )
                    )
                }
                items
            } finally {
                magazineCursor.close()
                magazineQuery.release()
            }
        // Each category row becomes a TitleMagazine with the category name, an empty image, 2 as
        // its third argument, a null title id and the category id. It is paired with that row's
        // updateAt.
        val magazineCategories =
            magazines.map { element ->
                Pair(
                    TitleMagazine(
                        element.magazineCategoryName ?: "",
                        "",
                        2,
                        null,
                        element.magazineCategoryId,
                    ),
                    element.updateAt,
                )
            }
        // Category rows come first, so after the stable sortedWith, a category still comes before
        // a title whose sort key ties with it.
        val associatedMagazineCategories = magazineCategories + titleMagazines
        // Both inputs came out sorted, but their concatenation isn't, so the merged list is sorted
        // again by the paired date in the queries' direction. A null date, if toDate gives one,
        // sorts first with sortedBy and last with sortedByDescending.
        val sortedMagazineCategories =
            when (sortOrder) {
                DL_DATE_DESC -> associatedMagazineCategories.sortedByDescending { it.second }
                else -> associatedMagazineCategories.sortedBy { it.second }
            }
        // Only the entries are returned, because the dates served just for sorting.
        val magazineCategories1 = sortedMagazineCategories.map { it.first }
        // associationData is built from every title row, so it includes titles dropped by the
        // filter above.
        return Pair(magazineCategories1, associationData)
    }

    /**
     * Only the descending code is named, so every other sortOrder reaches the else branches.
     */
    private companion object {
        /** The purchased list's newest-downloaded-first sort (FetchPurchasedTitles' code 4). */
        const val DL_DATE_DESC = 4
    }
}
