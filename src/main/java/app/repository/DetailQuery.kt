/*
 * Reads the rows of one table in the parameters database whose ids are in a given array and turns
 * them into the generated API models. An instance is built with a kind selector and an id array,
 * then invoked as a function of ParametersDatabase, so it can be handed to code that runs it
 * against the database, as TitleListViewModel does through queryLiveData. Each branch follows the
 * same path: build an SQL IN clause with one placeholder per id, bind the ids, read the cursor
 * into a local row class (ComicDetail2, Episode2, Magazine2 or Title2), close the cursor and
 * release the query, then map the rows to API types. The read blocks the calling thread.
 */
package app.repository

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.comic.ComicDetail2
import app.comic.Episode2
import app.comic.Magazine2
import app.comic.Title2
import app.mapper.toMagazine
import app.util4.toTitle
import converter.DateConverter
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlin.jvm.internal.Lambda

/**
 * Loads the rows whose ids are in [first] from one table of the parameters database
 * and maps them to API models. [kind] selects the table: 0 comic details, 1 episodes,
 * 2 magazines, anything else titles.
 */
class DetailQuery(kind: Int, first: IntArray) : Lambda<Any>(1),
    (ParametersDatabase) -> Any {
    /**
     * Set once in init and read on each invoke to pick the branch, so a given instance always
     * queries the same table.
     */
    val kind: Int
    /**
     * Ids are bound in array order to placeholders 1..n. A duplicate id adds a repeated
     * placeholder, but SQL IN still returns each matching row once.
     */
    val first: IntArray

    /**
     * Returns a List of API models whose element type depends on kind, declared as Any, so callers
     * must cast. No ORDER BY is used, so rows come back in SQLite's order rather than the order of
     * first, and ids with no row are simply absent from the result.
     */
    override fun invoke(db: ParametersDatabase): Any {
        when (kind) {
            0 -> {
                // The DAO is used only to reach its RoomDatabase; none of its own query methods
                // are called.
                val dao = db.getParameterDao()
                val builder = StringBuilder("SELECT * FROM ComicDetail WHERE  comic_id  IN (")
                val ids = first
                val length = ids.size
                // Appends one comma-separated question mark per id. For first = [5, 9] the SQL
                // becomes SELECT * FROM ComicDetail WHERE  comic_id  IN (?,?). For an empty array
                // nothing is appended, and the empty IN () list matches no rows in SQLite, giving
                // an empty result.
                appendPlaceholders(builder, length)
                // Takes a pooled query object sized for length bind arguments; the finally block
                // below must hand it back with release.
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), length)
                // Bind positions are 1-based: for [5, 9], position 1 gets 5 and position 2 gets 9.
                // Each Int is widened to Long for bindLong.
                var index = 1
                for (id in ids) {
                    query.bindLong(index, id.toLong())
                    index++
                }
                val roomDatabase = dao.database
                // Room check that throws IllegalStateException when this blocking read is made
                // from within a suspending transaction.
                roomDatabase.assertNotSuspendingTransaction()
                // Runs the SQL. The false argument tells Room not to copy the cursor, so rows are
                // read live from it and it must be closed afterwards.
                val cursor = query(roomDatabase, query, false)
                // list takes the value of the try block. If a column lookup or row conversion
                // throws, the exception leaves invoke after finally has run, and no partial list
                // is returned.
                val list = try {
                    // Column positions are resolved once before the loop so each row read uses a
                    // plain int index. A missing column throws IllegalArgumentException here,
                    // before any row is read.
                    val comicIdIndex = getColumnIndexOrThrow(cursor, "comic_id")
                    val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                    val comicNameIndex = getColumnIndexOrThrow(cursor, "comic_name")
                    val volumeIndex = getColumnIndexOrThrow(cursor, "volume")
                    val publishedOrderIndex = getColumnIndexOrThrow(cursor, "published_order")
                    val coverImageUrlIndex = getColumnIndexOrThrow(cursor, "cover_image_url")
                    val badgeIndex = getColumnIndexOrThrow(cursor, "badge")
                    val pointIndex = getColumnIndexOrThrow(cursor, "point")
                    val isTrialReadingIndex = getColumnIndexOrThrow(cursor, "is_trial_reading")
                    val isViewedIndex = getColumnIndexOrThrow(cursor, "is_viewed")
                    val viewingDirectionIndex = getColumnIndexOrThrow(cursor, "viewing_direction")
                    val volumeDetailTextIndex = getColumnIndexOrThrow(cursor, "volume_detail_text")
                    val bonusOutlineTextIndex = getColumnIndexOrThrow(cursor, "bonus_outline_text")
                    val bonusDetailTextIndex = getColumnIndexOrThrow(cursor, "bonus_detail_text")
                    val contentsTextIndex = getColumnIndexOrThrow(cursor, "contents_text")
                    val discountPointIndex = getColumnIndexOrThrow(cursor, "discount_point")
                    val campaignTextIndex = getColumnIndexOrThrow(cursor, "campaign_text")
                    val updateAtIndex = getColumnIndexOrThrow(cursor, "update_at")
                    // Capacity equals the row count, so the list never has to grow while it is
                    // filled.
                    val result = ArrayList<ComicDetail2>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Columns wrapped in isNull become Kotlin null for SQL NULL; the rest are
                        // read directly. update_at text goes through DateConverter.toDate and is
                        // forced with !!, so a row whose conversion yields null throws
                        // NullPointerException and aborts the whole load.
                        result.add(
                            ComicDetail2(
                                cursor.getInt(comicIdIndex),
                                cursor.getInt(titleIdIndex),
                                cursor.getString(
                                    comicNameIndex
                                ),
                                cursor.getString(
                                    volumeIndex
                                ),
                                cursor.getInt(publishedOrderIndex),
                                cursor.getString(
                                    coverImageUrlIndex
                                ),
                                cursor.getInt(badgeIndex),
                                cursor.getInt(pointIndex),
                                cursor.getInt(isTrialReadingIndex),
                                cursor.getInt(isViewedIndex),
                                cursor.getInt(viewingDirectionIndex),
                                if (cursor.isNull(volumeDetailTextIndex)) null else cursor.getString(
                                    volumeDetailTextIndex
                                ),
                                if (cursor.isNull(bonusOutlineTextIndex)) null else cursor.getString(
                                    bonusOutlineTextIndex
                                ),
                                if (cursor.isNull(bonusDetailTextIndex)) null else cursor.getString(
                                    bonusDetailTextIndex
                                ),
                                if (cursor.isNull(contentsTextIndex)) null else cursor.getString(
                                    contentsTextIndex
                                ),
                                if (cursor.isNull(discountPointIndex)) null else cursor.getInt(
                                    discountPointIndex
                                ),
                                if (cursor.isNull(campaignTextIndex)) null else cursor.getString(
                                    campaignTextIndex
                                ),
                                DateConverter.toDate(if (cursor.isNull(updateAtIndex)) null else cursor.getString(updateAtIndex))!!
                            )
                        )
                    }
                    // Becomes the value of the try expression, and so of list, once the finally
                    // block has run.
                    result
                } finally {
                    // The cursor is closed and the query released whether reading succeeded or
                    // threw. Neither object may be touched after this point, because the released
                    // query can be reused by other callers.
                    cursor.close()
                    query.release()
                }
                // Runs after the cursor is closed, on in-memory ComicDetail2 objects only. Fields
                // are copied by position, and the six ComicDetail positions that have no column in
                // this table receive null.
                return list.map { origin ->
                    ComicDetail(
                        origin.comicId,
                        origin.titleId,
                        origin.comicName,
                        origin.volume,
                        origin.publishedOrder,
                        origin.coverImageUrl,
                        origin.badge,
                        origin.point,
                        origin.isTrialReading,
                        origin.isViewed,
                        origin.viewingDirection,
                        origin.volumeDetailText,
                        origin.bonusOutlineText,
                        origin.bonusDetailText,
                        origin.contentsText,
                        origin.discountPoint,
                        null,
                        origin.campaignText,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
            1 -> {
                // Episodes are reached through the group DAO, again only for its database.
                val dao = db.getParameterGroupDao()
                // Built like the comic branch: for first = [3] the SQL is SELECT * FROM Episode
                // WHERE episode_id in (?).
                val builder = StringBuilder("SELECT * FROM Episode WHERE episode_id in (")
                val ids = first
                val length = ids.size
                appendPlaceholders(builder, length)
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), length)
                var index = 1
                for (id in ids) {
                    query.bindLong(index, id.toLong())
                    index++
                }
                val roomDatabase = dao.database
                // Same check as in the comic branch; it must pass before the cursor is opened.
                roomDatabase.assertNotSuspendingTransaction()
                val cursor = query(roomDatabase, query, false)
                val list = try {
                    // If the Episode table lacks any of these columns, the lookup throws before
                    // any row is read, and finally still releases the cursor and the query.
                    val episodeIdIndex = getColumnIndexOrThrow(cursor, "episode_id")
                    val badgeIndex = getColumnIndexOrThrow(cursor, "badge")
                    val bonusPointIndex = getColumnIndexOrThrow(cursor, "bonus_point")
                    val comicVolumeIndex = getColumnIndexOrThrow(cursor, "comic_volume")
                    val episodeNameIndex = getColumnIndexOrThrow(cursor, "episode_name")
                    val featuredTextIndex = getColumnIndexOrThrow(cursor, "featured_text")
                    val firstPageImageUrlIndex = getColumnIndexOrThrow(cursor, "first_page_image_url")
                    // The column is literally named index. It is only looked up by name and read
                    // by position, so it needs no quoting under SELECT *.
                    val indexIndex = getColumnIndexOrThrow(cursor, "index")
                    val isViewedIndex = getColumnIndexOrThrow(cursor, "is_viewed")
                    val isViewedLastPageIndex = getColumnIndexOrThrow(cursor, "is_viewed_last_page")
                    val magazineIdIndex = getColumnIndexOrThrow(cursor, "magazine_id")
                    val magazineNameIndex = getColumnIndexOrThrow(cursor, "magazine_name")
                    val pointIndex = getColumnIndexOrThrow(cursor, "point")
                    val rentalFinishTimeIndex = getColumnIndexOrThrow(cursor, "rental_finish_time")
                    val shortIntroductionTextIndex = getColumnIndexOrThrow(cursor, "short_introduction_text")
                    val thumbnailImageUrlIndex = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
                    val ticketRentalEnabledIndex = getColumnIndexOrThrow(cursor, "ticket_rental_enabled")
                    val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                    val viewingDirectionIndex = getColumnIndexOrThrow(cursor, "viewing_direction")
                    val webThumbnailImageUrlIndex = getColumnIndexOrThrow(cursor, "web_thumbnail_image_url")
                    // The view_bulk_buy column supplies the viewEvdaNor field of Episode2.
                    val viewEvdaNorIndex = getColumnIndexOrThrow(cursor, "view_bulk_buy")
                    val singleSaleEnabledIndex = getColumnIndexOrThrow(cursor, "single_sale_enabled")
                    val result = ArrayList<Episode2>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Arguments follow the column lookups above one to one. Nullable text and
                        // integer columns are guarded with isNull; badge, bonus_point, index,
                        // is_viewed, point and the flag columns are read with getInt directly.
                        result.add(
                            Episode2(
                                cursor.getInt(episodeIdIndex),
                                cursor.getInt(badgeIndex),
                                cursor.getInt(bonusPointIndex),
                                if (cursor.isNull(comicVolumeIndex)) null else cursor.getString(
                                    comicVolumeIndex
                                ),
                                if (cursor.isNull(episodeNameIndex)) null else cursor.getString(
                                    episodeNameIndex
                                ),
                                if (cursor.isNull(featuredTextIndex)) null else cursor.getString(
                                    featuredTextIndex
                                ),
                                if (cursor.isNull(firstPageImageUrlIndex)) null else cursor.getString(
                                    firstPageImageUrlIndex
                                ),
                                cursor.getInt(indexIndex),
                                cursor.getInt(isViewedIndex),
                                if (cursor.isNull(isViewedLastPageIndex)) null else cursor.getInt(
                                    isViewedLastPageIndex
                                ),
                                if (cursor.isNull(magazineIdIndex)) null else cursor.getInt(
                                    magazineIdIndex
                                ),
                                if (cursor.isNull(magazineNameIndex)) null else cursor.getString(
                                    magazineNameIndex
                                ),
                                cursor.getInt(pointIndex),
                                if (cursor.isNull(rentalFinishTimeIndex)) null else cursor.getString(
                                    rentalFinishTimeIndex
                                ),
                                if (cursor.isNull(shortIntroductionTextIndex)) null else cursor.getString(
                                    shortIntroductionTextIndex
                                ),
                                if (cursor.isNull(thumbnailImageUrlIndex)) null else cursor.getString(
                                    thumbnailImageUrlIndex
                                ),
                                cursor.getInt(ticketRentalEnabledIndex),
                                cursor.getInt(titleIdIndex),
                                cursor.getInt(viewingDirectionIndex),
                                if (cursor.isNull(webThumbnailImageUrlIndex)) null else cursor.getString(
                                    webThumbnailImageUrlIndex
                                ),
                                cursor.getInt(viewEvdaNorIndex),
                                cursor.getInt(singleSaleEnabledIndex)
                            )
                        )
                    }
                    // Becomes list after the finally block below has closed the cursor and
                    // released the query.
                    result
                } finally {
                    cursor.close()
                    query.release()
                }
                // Episode takes its arguments in a different order from Episode2: badge and
                // bonusPoint come before episodeId. episodeName, featuredText, firstPageImageUrl
                // and thumbnailImageUrl are forced with !!, so a NULL in any of those columns
                // throws NullPointerException and the call returns no list. Four positions are
                // filled with null.
                return list.map { origin ->
                    Episode(
                        origin.badge,
                        origin.bonusPoint,
                        origin.episodeId,
                        origin.episodeName!!,
                        origin.featuredText!!,
                        origin.firstPageImageUrl!!,
                        origin.index,
                        origin.isViewed,
                        origin.point,
                        origin.thumbnailImageUrl!!,
                        origin.ticketRentalEnabled,
                        origin.titleId,
                        origin.viewingDirection,
                        origin.viewEvdaNor,
                        origin.singleSaleEnabled,
                        origin.comicVolume,
                        origin.magazineId,
                        origin.magazineName,
                        null,
                        origin.rentalFinishTime,
                        null,
                        origin.shortIntroductionText,
                        null,
                        origin.webThumbnailImageUrl,
                        null
                    )
                }
            }
            2 -> {
                // Magazines are reached through the tag DAO.
                val dao = db.getParameterTagDao()
                // Same pattern: for first = [7, 8] the SQL is SELECT * FROM Magazine WHERE
                // magazine_id in (?,?).
                val builder = StringBuilder("SELECT * FROM Magazine WHERE magazine_id in (")
                val ids = first
                val length = ids.size
                appendPlaceholders(builder, length)
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), length)
                var index = 1
                for (id in ids) {
                    query.bindLong(index, id.toLong())
                    index++
                }
                // Unlike the other branches, the database comes from rootView through a cast,
                // which throws ClassCastException if rootView is not a RoomDatabase.
                val roomDatabase = dao.rootView as androidx.room.RoomDatabase
                roomDatabase.assertNotSuspendingTransaction()
                val cursor = query(roomDatabase, query, false)
                val list = try {
                    // Thirteen columns are resolved before the loop; a missing one throws
                    // IllegalArgumentException.
                    val magazineIdIndex = getColumnIndexOrThrow(cursor, "magazine_id")
                    val badgeIndex = getColumnIndexOrThrow(cursor, "badge")
                    val coverImageUrlIndex = getColumnIndexOrThrow(cursor, "cover_image_url")
                    val descriptionIndex = getColumnIndexOrThrow(cursor, "description")
                    val episodeIdListIndex = getColumnIndexOrThrow(cursor, "episode_id_list")
                    val hiatusTitleIdListIndex = getColumnIndexOrThrow(cursor, "hiatus_title_id_list")
                    val issueTextIndex = getColumnIndexOrThrow(cursor, "issue_text")
                    val isSubscriptionIndex = getColumnIndexOrThrow(cursor, "is_subscription")
                    val magazineCategoryIdIndex = getColumnIndexOrThrow(cursor, "magazine_category_id")
                    val magazineCategoryNameIndex = getColumnIndexOrThrow(cursor, "magazine_category_name")
                    val paidPointIndex = getColumnIndexOrThrow(cursor, "paid_point")
                    val releaseDateIndex = getColumnIndexOrThrow(cursor, "release_date")
                    val updateAtIndex = getColumnIndexOrThrow(cursor, "update_at")
                    val result = ArrayList<Magazine2>(cursor.count)
                    while (cursor.moveToNext()) {
                        // episode_id_list and hiatus_title_id_list are kept as raw strings. Unlike
                        // the comic branch, the converted update_at is not forced with !!, so a
                        // null from DateConverter.toDate is passed into Magazine2 as it is.
                        result.add(
                            Magazine2(
                                cursor.getInt(magazineIdIndex),
                                cursor.getInt(badgeIndex),
                                if (cursor.isNull(coverImageUrlIndex)) null else cursor.getString(
                                    coverImageUrlIndex
                                ),
                                if (cursor.isNull(descriptionIndex)) null else cursor.getString(
                                    descriptionIndex
                                ),
                                if (cursor.isNull(episodeIdListIndex)) null else cursor.getString(
                                    episodeIdListIndex
                                ),
                                if (cursor.isNull(hiatusTitleIdListIndex)) null else cursor.getString(
                                    hiatusTitleIdListIndex
                                ),
                                if (cursor.isNull(issueTextIndex)) null else cursor.getString(
                                    issueTextIndex
                                ),
                                cursor.getInt(isSubscriptionIndex),
                                cursor.getInt(magazineCategoryIdIndex),
                                if (cursor.isNull(magazineCategoryNameIndex)) null else cursor.getString(
                                    magazineCategoryNameIndex
                                ),
                                cursor.getInt(paidPointIndex),
                                if (cursor.isNull(releaseDateIndex)) null else cursor.getString(
                                    releaseDateIndex
                                ),
                                DateConverter.toDate(if (cursor.isNull(updateAtIndex)) null else cursor.getString(updateAtIndex))
                            )
                        )
                    }
                    result
                } finally {
                    // Runs even if a row conversion throws, so the cursor never outlives this
                    // branch.
                    cursor.close()
                    query.release()
                }
                // toMagazine builds each API model from a Magazine2 after the cursor has been
                // closed.
                return list.map { toMagazine(it) }
            }
            else -> {
                // Any kind other than 0, 1 or 2, including the 3 that TitleListViewModel passes,
                // reads the Title table through the meta DAO.
                val dao = db.getParameterMetaDao()
                // For first = [12] the SQL is SELECT * FROM Title WHERE title_id in (?).
                val builder = StringBuilder("SELECT * FROM Title WHERE title_id in (")
                val ids = first
                val length = ids.size
                appendPlaceholders(builder, length)
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), length)
                var index = 1
                for (id in ids) {
                    query.bindLong(index, id.toLong())
                    index++
                }
                val roomDatabase = dao.database
                roomDatabase.assertNotSuspendingTransaction()
                // Same blocking, uncopied cursor read as in the other branches.
                val cursor = query(roomDatabase, query, false)
                val list = try {
                    // A missing column in any of these 31 lookups throws IllegalArgumentException
                    // before rows are read.
                    val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
                    val authorTextIndex = getColumnIndexOrThrow(cursor, "author_text")
                    val bannerImageUrlIndex = getColumnIndexOrThrow(cursor, "banner_image_url")
                    val campaignTextIndex = getColumnIndexOrThrow(cursor, "campaign_text")
                    val communityIdIndex = getColumnIndexOrThrow(cursor, "community_id")
                    val episodeFreeUpdatedIndex = getColumnIndexOrThrow(cursor, "episode_free_updated")
                    val episodeIdListIndex = getColumnIndexOrThrow(cursor, "episode_id_list")
                    val episodeOrderIndex = getColumnIndexOrThrow(cursor, "episode_order")
                    val favoriteDisplayIndex = getColumnIndexOrThrow(cursor, "favorite_display")
                    val favoriteScoreIndex = getColumnIndexOrThrow(cursor, "favorite_score")
                    val favoriteStatusIndex = getColumnIndexOrThrow(cursor, "favorite_status")
                    val featureImageUrlIndex = getColumnIndexOrThrow(cursor, "feature_image_url")
                    val firstEpisodeIdIndex = getColumnIndexOrThrow(cursor, "first_episode_id")
                    val freeEpisodeCountIndex = getColumnIndexOrThrow(cursor, "free_episode_count")
                    val freeEpisodeUpdateCycleTextIndex = getColumnIndexOrThrow(cursor, "free_episode_update_cycle_text")
                    val genreIdListIndex = getColumnIndexOrThrow(cursor, "genre_id_list")
                    val introductionTextIndex = getColumnIndexOrThrow(cursor, "introduction_text")
                    val shortIntroductionTextIndex = getColumnIndexOrThrow(cursor, "short_introduction_text")
                    val lastReadEpisodeIdIndex = getColumnIndexOrThrow(cursor, "last_read_episode_id")
                    val magazineCategoryIndex = getColumnIndexOrThrow(cursor, "magazine_category")
                    val newEpisodeUpdateCycleTextIndex = getColumnIndexOrThrow(cursor, "new_episode_update_cycle_text")
                    val noticeTextIndex = getColumnIndexOrThrow(cursor, "notice_text")
                    val publishCategoryIndex = getColumnIndexOrThrow(cursor, "publish_category")
                    val supportDisplayIndex = getColumnIndexOrThrow(cursor, "support_display")
                    val supportScoreIndex = getColumnIndexOrThrow(cursor, "support_score")
                    val supportStatusIndex = getColumnIndexOrThrow(cursor, "support_status")
                    val thumbnailImageUrlIndex = getColumnIndexOrThrow(cursor, "thumbnail_image_url")
                    val thumbnailRectImageUrlIndex = getColumnIndexOrThrow(cursor, "thumbnail_rect_image_url")
                    val titleNameIndex = getColumnIndexOrThrow(cursor, "title_name")
                    val titleTicketEnabledIndex = getColumnIndexOrThrow(cursor, "title_ticket_enabled")
                    val updateAtIndex = getColumnIndexOrThrow(cursor, "update_at")
                    val result = ArrayList<Title2>(cursor.count)
                    // last_read_episode_id is the only integer column here that becomes null for
                    // SQL NULL. episode_id_list and genre_id_list stay raw strings, and update_at
                    // is converted without !!, as in the magazine branch.
                    while (cursor.moveToNext()) {
                        result.add(
                            Title2(
                                cursor.getInt(titleIdIndex),
                                if (cursor.isNull(authorTextIndex)) null else cursor.getString(
                                    authorTextIndex
                                ),
                                if (cursor.isNull(bannerImageUrlIndex)) null else cursor.getString(
                                    bannerImageUrlIndex
                                ),
                                if (cursor.isNull(campaignTextIndex)) null else cursor.getString(
                                    campaignTextIndex
                                ),
                                cursor.getInt(communityIdIndex),
                                if (cursor.isNull(episodeFreeUpdatedIndex)) null else cursor.getString(
                                    episodeFreeUpdatedIndex
                                ),
                                if (cursor.isNull(episodeIdListIndex)) null else cursor.getString(
                                    episodeIdListIndex
                                ),
                                cursor.getInt(episodeOrderIndex),
                                cursor.getInt(favoriteDisplayIndex),
                                cursor.getInt(favoriteScoreIndex),
                                cursor.getInt(favoriteStatusIndex),
                                if (cursor.isNull(featureImageUrlIndex)) null else cursor.getString(
                                    featureImageUrlIndex
                                ),
                                cursor.getInt(firstEpisodeIdIndex),
                                cursor.getInt(freeEpisodeCountIndex),
                                if (cursor.isNull(freeEpisodeUpdateCycleTextIndex)) null else cursor.getString(
                                    freeEpisodeUpdateCycleTextIndex
                                ),
                                if (cursor.isNull(genreIdListIndex)) null else cursor.getString(
                                    genreIdListIndex
                                ),
                                if (cursor.isNull(introductionTextIndex)) null else cursor.getString(
                                    introductionTextIndex
                                ),
                                if (cursor.isNull(shortIntroductionTextIndex)) null else cursor.getString(
                                    shortIntroductionTextIndex
                                ),
                                if (cursor.isNull(lastReadEpisodeIdIndex)) null else cursor.getInt(
                                    lastReadEpisodeIdIndex
                                ),
                                cursor.getInt(magazineCategoryIndex),
                                if (cursor.isNull(newEpisodeUpdateCycleTextIndex)) null else cursor.getString(
                                    newEpisodeUpdateCycleTextIndex
                                ),
                                if (cursor.isNull(noticeTextIndex)) null else cursor.getString(
                                    noticeTextIndex
                                ),
                                cursor.getInt(publishCategoryIndex),
                                cursor.getInt(supportDisplayIndex),
                                cursor.getInt(supportScoreIndex),
                                cursor.getInt(supportStatusIndex),
                                if (cursor.isNull(thumbnailImageUrlIndex)) null else cursor.getString(
                                    thumbnailImageUrlIndex
                                ),
                                if (cursor.isNull(thumbnailRectImageUrlIndex)) null else cursor.getString(
                                    thumbnailRectImageUrlIndex
                                ),
                                if (cursor.isNull(titleNameIndex)) null else cursor.getString(
                                    titleNameIndex
                                ),
                                cursor.getInt(titleTicketEnabledIndex),
                                DateConverter.toDate(if (cursor.isNull(updateAtIndex)) null else cursor.getString(updateAtIndex))
                            )
                        )
                    }
                    result
                } finally {
                    // Closing and releasing here means toTitle below never touches the database.
                    cursor.close()
                    query.release()
                }
                // toTitle builds each API Title from a Title2.
                return list.map { toTitle(it) }
            }
        }
    }

    /**
     * invoke only reads these fields, so one instance can be invoked more than once, running a
     * fresh query each time.
     */
    init {
        this.kind = kind
        this.first = first
    }
}
