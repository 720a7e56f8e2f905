/*
 * Stores and reads ViewedComic rows through one RoomDatabase. insert runs the insertion adapter
 * inside a transaction. findById binds comicId into a one-argument SELECT, resolves every column
 * index, then maps at most one row into a new ViewedComic. Both calls first assert they are not
 * inside a suspending transaction, and both release what they acquire in finally blocks.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ViewedComic
import dao.PersistentQueueDao

/**
 * DAO of the ViewedComic table (PersistentDatabase.getPersistentQueueDao()): callers query
 * database, insert through insertionAdapter (kind 15) and update through updateAdapter (kind 2).
 */
class ViewedComicDao(@JvmField val database: RoomDatabase) : PersistentQueueDao {
    @JvmField
    val insertionAdapter = MultiEntityInsertionAdapter(database, 15)

    @JvmField
    val updateAdapter = MultiTableUpdateAdapter(database, 2)

    fun insert(viewedComic: ViewedComic) {
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful is reached only if the adapter insert returns normally;
        // otherwise endTransaction in the finally rolls the write back.
        database.beginTransaction()
        try {
            insertionAdapter.insert(viewedComic)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** The row of comicId, or null when there is none. */
    fun findById(comicId: Int): ViewedComic? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ViewedComic WHERE comic_id = ?", 1)
        statement.bindLong(1, comicId.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // All indexes are looked up before the cursor moves, so a missing column throws even
            // when no row matches.
            val comicIdIndex = getColumnIndexOrThrow(cursor, "comic_id")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val lastReadPageIndex = getColumnIndexOrThrow(cursor, "last_read_page")
            val lastPageViewedIndex = getColumnIndexOrThrow(cursor, "last_page_viewed")
            val lastReadTimeMillsIndex = getColumnIndexOrThrow(cursor, "last_read_time_mills")
            val isTrialIndex = getColumnIndexOrThrow(cursor, "is_trial")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            // Only the first matching row is mapped; any further rows with the same comic_id are
            // ignored.
            if (!cursor.moveToFirst()) return null
            val result = ViewedComic()
            result.comicId = if (cursor.isNull(comicIdIndex)) null else cursor.getInt(comicIdIndex)
            result.titleId = if (cursor.isNull(titleIdIndex)) null else cursor.getInt(titleIdIndex)
            result.lastReadPage = if (cursor.isNull(lastReadPageIndex)) null else cursor.getInt(lastReadPageIndex)
            result.lastPageViewed = if (cursor.isNull(lastPageViewedIndex)) null else cursor.getInt(lastPageViewedIndex)
            result.lastReadTimeMills = if (cursor.isNull(lastReadTimeMillsIndex)) null else cursor.getLong(lastReadTimeMillsIndex)
            // is_trial and id skip the null check used for the nullable columns; is_trial becomes
            // true for any nonzero value, so 2 gives true and 0 gives false.
            result.isTrial = cursor.getInt(isTrialIndex) != 0
            result.id = cursor.getInt(idIndex)
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
