/*
 * Room access to the temporary image cache table: delete by id, look up one row by url, sum the
 * sizes, read the oldest batch of rows, and delete by url through a cleanup task. findByUrl and
 * getOldestBatch both read their rows through readRows, which maps each cursor row into a row
 * object. Every query casts view to a RoomDatabase, so view must hold the database passed to the
 * constructor.
 */
package app.data

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import app.comic.TemporaryImageCacheMetaRow
import app.imagecache.TemporaryImageCacheCleanup
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase

/**
 * DAO of the TemporaryImageCacheMeta table (CacheDatabase.getCacheDao()), moved out of the
 * TemporaryImageCacheDao grab-bag: view holds the database, expectedTag the insertion adapter.
 */
class TemporaryImageCacheMetaDao {
    @JvmField
    val view: Any?

    @JvmField
    val expectedTag: Any?

    constructor(database: CacheDatabase?) {
        this.view = database
        this.expectedTag = MultiEntityInsertionAdapter(database, 10)
    }

    /** The cache DAO's database and insertion adapter under the names its callers use. */
    val database: RoomDatabase
        get() = view as RoomDatabase
    /**
     * db returns view unchanged, whereas database casts it.
     */
    val db: Any?
        get() = view
    val insertionAdapter: Any?
        get() = expectedTag

    fun deleteByIds(ids: List<*>) {
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val builder = StringBuilder()
        builder.append("DELETE FROM TemporaryImageCacheMeta WHERE id IN (")
        // One placeholder is appended per id; for three ids the SQL becomes DELETE FROM
        // TemporaryImageCacheMeta WHERE id IN (?,?,?) with a trailing space.
        appendPlaceholders(builder, ids.size)
        val statement: SupportSQLiteStatement = database.compileStatement(builder.append(") ").toString())
        // SQLite bind indexes start at 1, matching the first placeholder.
        var index = 1
        for (element in ids) {
            // Each element must be an Int or null; a null binds NULL, which matches no row in an
            // IN list.
            val rowId = element as Int?
            if (rowId == null) {
                statement.bindNull(index)
            } else {
                statement.bindLong(index, rowId.toLong())
            }
            index++
        }
        // The statement is compiled and bound outside the transaction; only its execution runs
        // inside it.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun findByUrl(url: String): TemporaryImageCacheMetaRow? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TemporaryImageCacheMeta WHERE url = ?", 1)
        query.bindString(1, url)
        // Only the first matching row is returned, or null when none matches.
        return readRows(query).getOrNull(0)
    }

    fun getTotalSize(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM TemporaryImageCacheMeta", 0)
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false)
        try {
            // An aggregate query yields one row even on an empty table, where SUM is NULL.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun getOldestBatch(): ArrayList<TemporaryImageCacheMetaRow> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TemporaryImageCacheMeta ORDER BY id LIMIT ?", 1)
        // At most 100 rows, lowest ids first.
        query.bindLong(1, 100)
        return readRows(query)
    }

    private fun readRows(query: RoomSQLiteQuery): ArrayList<TemporaryImageCacheMetaRow> {
        val database = this.view as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false)
        try {
            val urlIndex = getColumnIndexOrThrow(cursor, "url")
            val pathIndex = getColumnIndexOrThrow(cursor, "path")
            val sizeIndex = getColumnIndexOrThrow(cursor, "size")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            // The list is sized to the cursor's row count up front.
            val rows = ArrayList<TemporaryImageCacheMetaRow>(cursor.count)
            while (cursor.moveToNext()) {
                val row = TemporaryImageCacheMetaRow()
                row.url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                row.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                // url, path and size may be null, but id is read without a null check.
                row.size = if (!cursor.isNull(sizeIndex)) cursor.getInt(sizeIndex) else null
                row.id = cursor.getInt(idIndex)
                rows.add(row)
            }
            return rows
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Deletes the rows whose url is in urls, together with their files. */
    fun deleteByUrls(urls: List<String?>) {
        // The cleanup task runs synchronously on the calling thread, since run is called directly.
        TemporaryImageCacheCleanup(this, urls, 1).run()
    }
}
