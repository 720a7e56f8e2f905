/*
 * Holds the ComicDetail table's Room helpers and reads the rows stored for one title. The
 * constructor creates the date converter, an insertion adapter and a shared statement for the
 * given database. getComicDetailsByTitleId queries by title_id and maps each row into
 * ComicDetail2. It closes its cursor and releases its pooled statement whether or not the mapping
 * succeeds.
 */
package app.data

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ComicDetail2
import converter.DateConverter
import java.util.ArrayList

/**
 * DAO of the ComicDetail table (ParametersDatabase.getParameterDao()), moved out of the
 * EventForwarder grab-bag: database holds the database, insertionAdapter the insertion adapter
 * (kind 0) and statement the shared statement that clears the table.
 */
class ComicDetailDao {

    /**
     * getComicDetailsByTitleId reaches toDate through the DateConverter type itself rather than
     * through this field.
     */
    @JvmField
    val converter: Any?
    @JvmField
    val database: RoomDatabase
    @JvmField
    val insertionAdapter: Any?
    @JvmField
    val statement: Any?

    constructor(database: RoomDatabase) {
        // Converts the update_at text column in getComicDetailsByTitleId.
        converter = DateConverter()
        this.database = database
        // this is passed before statement is assigned, so during its own construction the adapter
        // sees a DAO whose statement field is still null.
        insertionAdapter = MultiTableInsertAdapter(this, database, 0)
        statement = com.moloco.sdk.acm.db.DaoStatement(database, 3)
    }

    /**
     * A blocking read that returns every ComicDetail row whose title_id equals titleId, in the
     * order SQLite yields them, since the query has no ORDER BY.
     */
    fun getComicDetailsByTitleId(titleId: Int): ArrayList<ComicDetail2> {
        // The query takes one bind argument, the title id, at index 1.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ComicDetail WHERE  title_id = (?)", 1)
        // Room binds integers as Long, so the Int id is widened, and any Int value fits without
        // loss.
        statement.bindLong(1, titleId.toLong())
        val db = database
        // Throws if this blocking read is made from a coroutine inside a suspending Room
        // transaction.
        db.assertNotSuspendingTransaction()
        // The false argument means the cursor is used as returned, without first being copied into
        // memory.
        val originalQuery: Cursor = query(db, statement, false)
        try {
            // Column indices are resolved by name once, before the loop, so each row is read by
            // index only.
            val colComicId = getColumnIndexOrThrow(originalQuery, "comic_id")
            val colTitleId = getColumnIndexOrThrow(originalQuery, "title_id")
            val colComicName = getColumnIndexOrThrow(originalQuery, "comic_name")
            val colVolume = getColumnIndexOrThrow(originalQuery, "volume")
            val colPublishedOrder = getColumnIndexOrThrow(originalQuery, "published_order")
            val colCoverImageUrl = getColumnIndexOrThrow(originalQuery, "cover_image_url")
            val colBadge = getColumnIndexOrThrow(originalQuery, "badge")
            val colPoint = getColumnIndexOrThrow(originalQuery, "point")
            val colIsTrialReading = getColumnIndexOrThrow(originalQuery, "is_trial_reading")
            val colIsViewed = getColumnIndexOrThrow(originalQuery, "is_viewed")
            val colViewingDirection = getColumnIndexOrThrow(originalQuery, "viewing_direction")
            val colVolumeDetailText = getColumnIndexOrThrow(originalQuery, "volume_detail_text")
            val colBonusOutlineText = getColumnIndexOrThrow(originalQuery, "bonus_outline_text")
            val colBonusDetailText = getColumnIndexOrThrow(originalQuery, "bonus_detail_text")
            val colContentsText = getColumnIndexOrThrow(originalQuery, "contents_text")
            val colDiscountPoint = getColumnIndexOrThrow(originalQuery, "discount_point")
            val colCampaignText = getColumnIndexOrThrow(originalQuery, "campaign_text")
            val colUpdateAt = getColumnIndexOrThrow(originalQuery, "update_at")
            // Capacity is set to the row count. No matching rows yields an empty list, never null.
            val result = ArrayList<ComicDetail2>(originalQuery.count)
            // moveToNext starts before the first row, so each row, the first included, is visited
            // once. With zero rows the loop body never runs.
            while (originalQuery.moveToNext()) {
                // The nullable text columns and discount_point become null when the stored value
                // is SQL NULL. The entity's non-null columns are read without a null check.
                val entity =
                    ComicDetail2(
                        originalQuery.getInt(colComicId),
                        originalQuery.getInt(colTitleId),
                        originalQuery.getString(
                            colComicName
                        ),
                        originalQuery.getString(
                            colVolume
                        ),
                        originalQuery.getInt(colPublishedOrder),
                        originalQuery.getString(
                            colCoverImageUrl
                        ),
                        originalQuery.getInt(colBadge),
                        originalQuery.getInt(colPoint),
                        originalQuery.getInt(colIsTrialReading),
                        originalQuery.getInt(colIsViewed),
                        originalQuery.getInt(colViewingDirection),
                        if (originalQuery.isNull(colVolumeDetailText)) null else originalQuery.getString(
                            colVolumeDetailText
                        ),
                        if (originalQuery.isNull(colBonusOutlineText)) null else originalQuery.getString(
                            colBonusOutlineText
                        ),
                        if (originalQuery.isNull(colBonusDetailText)) null else originalQuery.getString(
                            colBonusDetailText
                        ),
                        if (originalQuery.isNull(colContentsText)) null else originalQuery.getString(
                            colContentsText
                        ),
                        if (originalQuery.isNull(colDiscountPoint)) null else originalQuery.getInt(
                            colDiscountPoint
                        ),
                        if (originalQuery.isNull(colCampaignText)) null else originalQuery.getString(
                            colCampaignText
                        ),
                        DateConverter.toDate(
                            if (originalQuery.isNull(
                                    colUpdateAt
                                )
                            ) null else originalQuery.getString(colUpdateAt)
                        )!!
                    )
                // A row is added only after all its columns are read. If update_at converts to
                // null, the !! throws NullPointerException and the call fails with no partial list
                // returned.
                result.add(
                    entity
                )
            }
            // Returns from inside try, and the finally block still closes the cursor and releases
            // the statement afterwards.
            return result
        } finally {
            originalQuery.close()
            // Releasing hands the statement back to Room's pool, so it must not be used after this
            // line.
            statement.release()
        }
    }
}
