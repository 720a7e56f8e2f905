/*
 * Stores and reads ViewedEpisode rows through Room. The constructor keeps the RoomDatabase in
 * viewerItems and builds an insertion adapter, an update adapter and a statement on it.
 * findViewedEpisode and loadAllViewedEpisodes query and map rows. upsertViewedEpisode uses
 * findViewedEpisode to choose between insertViewedEpisode and an update of the stored row.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ViewedEpisode
import dao.PersistentMarkDao

/**
 * DAO of the ViewedEpisode table (PersistentDatabase.getPersistentMarkDao()), moved out of the
 * ViewedEpisodeStore grab-bag (its RoomDatabase constructor and the query members).
 */
class ViewedEpisodeDao : PersistentMarkDao {
    /**
     * Holds the RoomDatabase; database and every method cast it back.
     */
    @JvmField
    var viewerItems: Any?
    @JvmField
    var viewedEpisodeDao: Any?
    @JvmField
    val upsertDao: Any?
    @JvmField
    val vastTracker: Any

    override val database: RoomDatabase
        get() = viewerItems as RoomDatabase

    /**
     * The adapters and statement share the database passed in, and the numbers passed to them keep
     * them apart.
     */
    constructor(a: RoomDatabase) {
        viewerItems = a
        viewedEpisodeDao = MultiEntityInsertionAdapter(a, 16)
        upsertDao = MultiTableUpdateAdapter(a, 3)
        vastTracker = DeleteTicketStatement(a, 5)
    }

    /**
     * Returns only the first row for the episode id, or null when none matches.
     */
    fun findViewedEpisode(i: Int) : ViewedEpisode? {
        val sql_2 = "SELECT * FROM ViewedEpisode WHERE episode_id = ?"
        val _statement = RoomSQLiteQuery.acquire(sql_2, 1)
        var _argIndex = 1
        _statement.bindLong(_argIndex, i.toLong())
        (viewerItems as RoomDatabase).assertNotSuspendingTransaction()
        val _cursor = query((viewerItems as RoomDatabase), _statement, false, null)
        try {
            var episodeIdIndex = getColumnIndexOrThrow(_cursor, "episode_id")
            var titleIdIndex = getColumnIndexOrThrow(_cursor, "title_id")
            var lastpageIndex = getColumnIndexOrThrow(_cursor, "lastpage_viewed")
            var lastReadIndex = getColumnIndexOrThrow(_cursor, "last_read_time_mills")
            var bridgeUid_2 = getColumnIndexOrThrow(_cursor, "id")
            var _result: ViewedEpisode? = null
            // moveToFirst is false on an empty result, so _result stays null.
            if (_cursor.moveToFirst()) {
                _result = ViewedEpisode()
                _result.episodeId = if (_cursor.isNull(episodeIdIndex)) null else _cursor.getInt(episodeIdIndex)
                _result.titleId = if (_cursor.isNull(titleIdIndex)) null else _cursor.getInt(titleIdIndex)
                _result.lastpageViewed =
                    if (_cursor.isNull(lastpageIndex)) null else _cursor.getInt(lastpageIndex)
                _result.lastReadTimeMills =
                    if (_cursor.isNull(lastReadIndex)) null else _cursor.getLong(lastReadIndex)
                // id is read without a null check, unlike the other columns.
                val tmpId2 = _cursor.getInt(bridgeUid_2)
                _result.id = tmpId2
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }


    /** Every row: the bookshelf's favourites tell by them which titles were read since an update. */
    fun loadAllViewedEpisodes(): List<ViewedEpisode> {
        // Column indexes are looked up again for every row.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM ViewedEpisode", 0)
        (viewerItems as RoomDatabase).assertNotSuspendingTransaction()
        val cursor = query((viewerItems as RoomDatabase), statement, false, null)
        try {
            val rows = ArrayList<ViewedEpisode>(cursor.count)
            while (cursor.moveToNext()) {
                val row = ViewedEpisode()
                // episode_id and title_id are read without isNull checks, and lastpage_viewed is
                // not read, so lastpageViewed is not set on these rows.
                row.episodeId = cursor.getInt(getColumnIndexOrThrow(cursor, "episode_id"))
                row.titleId = cursor.getInt(getColumnIndexOrThrow(cursor, "title_id"))
                val lastRead = getColumnIndexOrThrow(cursor, "last_read_time_mills")
                row.lastReadTimeMills = if (cursor.isNull(lastRead)) null else cursor.getLong(lastRead)
                row.id = cursor.getInt(getColumnIndexOrThrow(cursor, "id"))
                rows.add(row)
            }
            return rows
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * The insert is committed only if the adapter returns normally; endTransaction runs on every
     * path.
     */
    fun insertViewedEpisode(e: ViewedEpisode) {
        (viewerItems as RoomDatabase).assertNotSuspendingTransaction()
        (viewerItems as RoomDatabase).beginTransaction()
        try {
            (viewedEpisodeDao as MultiEntityInsertionAdapter).insert(e)
        (viewerItems as RoomDatabase).setTransactionSuccessful()
        } finally {
            (viewerItems as RoomDatabase).endTransaction()
        }
    }

    /**
     * Does nothing when episodeId is null; the lookup and the write run as separate steps, not in
     * one transaction.
     */
    fun upsertViewedEpisode(e: ViewedEpisode) {
        val id = e.episodeId
        if (id != null) {
            val stored = findViewedEpisode(id)
            if (stored == null) {
                insertViewedEpisode(e)
            } else {
                // Copying the stored id makes the update target the existing row.
                e.id = stored.id
                val lastpage = stored.lastpageViewed
                // A stored lastpageViewed of 1 is kept: stored 1 with incoming 0 writes 1, while
                // stored 0 with incoming 1 writes the incoming 1.
                if (lastpage != null && lastpage == 1) {
                    e.lastpageViewed = 1
                }

                (viewerItems as RoomDatabase).assertNotSuspendingTransaction()
                (viewerItems as RoomDatabase).beginTransaction()
                // The update commits only if handle returns normally.
                try {
                    (upsertDao as MultiTableUpdateAdapter).handle(e)
                    (viewerItems as RoomDatabase).setTransactionSuccessful()
                } finally {
                    (viewerItems as RoomDatabase).endTransaction()
                }
            }
        }
    }
}
