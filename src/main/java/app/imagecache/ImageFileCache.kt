/*
 * Maps a cache type to a storage location and metadata source. Type 0 uses the app's files
 * directory and the PermanentImageCacheMeta table in the persistent database, and any other type
 * uses the cache directory and the cache database's DAO. readImage resolves a url to its recorded
 * file through the matching metadata and opens it. trimOldEntries always works on the persistent
 * database, whatever cacheType is.
 */
package app.imagecache

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.PersistentImageMeta
import app.database.DatabaseProvider
import app.playback.FileCache
import image.compose.deleteFile
import image.compose.getExistingFile
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ImageFileCache(context: Context, val cacheType: Int) : FileCache(context) {
    /**
     * For example, type 0 gives "<filesDir>/images", and type 1 gives "<cacheDir>/images";
     * canonicalPath resolves symbolic links and relative segments.
     */
    override fun resolveDirPath(context: Context): String {
        var dirPath = ""

        when (cacheType) {
            0 -> dirPath = context.filesDir.canonicalPath + File.separator + "images"
            else ->  dirPath = context.cacheDir.canonicalPath + File.separator + "images"
        }

        return dirPath
    }

    /**
     * Returns (stream, path) when a metadata row with a path exists; the stream is null if the
     * file is gone. Returns (null, null) when there is no row or its path is null. The caller owns
     * and must close any stream it receives.
     */
    fun readImage(context: Context, url: String): Pair<InputStream?,String?> {
        when (cacheType) {
            0 -> {
                val persistentDb = DatabaseProvider.getPersistentDatabase(context).database
                val permanentMetaDao = persistentDb.getPersistentTagDao()
                val converter = permanentMetaDao.dateConverter
                val query = RoomSQLiteQuery.acquire("SELECT * FROM PermanentImageCacheMeta WHERE url = ?", 1)
                query.bindString(1, url)
                val db = permanentMetaDao.database
                db.assertNotSuspendingTransaction()
                // Rows are read into PersistentImageMeta with the same column mapping used
                // elsewhere for this table; nullable text columns stay null, and dates go through
                // the DAO's converter.
                val cursor = query(db, query, false)
                val meta = try {
                    val urlIndex = getColumnIndexOrThrow(cursor, "url")
                    val pathIndex = getColumnIndexOrThrow(cursor, "path")
                    val sizeIndex = getColumnIndexOrThrow(cursor, "size")
                    val createdIndex = getColumnIndexOrThrow(cursor, "created")
                    val expiredIndex = getColumnIndexOrThrow(cursor, "expired")
                    val priorityIndex = getColumnIndexOrThrow(cursor, "priority")
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val rows = ArrayList<PersistentImageMeta>(cursor.count)
                    while (cursor.moveToNext()) {
                        val row = PersistentImageMeta()
                        row.url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                        row.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                        row.size = if (cursor.isNull(sizeIndex)) null else cursor.getInt(sizeIndex)
                        val created = if (cursor.isNull(createdIndex)) null else cursor.getString(createdIndex)
                        row.created = converter.toDate(created)
                        row.expired = converter.toDate(if (cursor.isNull(expiredIndex)) null else cursor.getString(expiredIndex))
                        row.priority = cursor.getInt(priorityIndex)
                        row.id = cursor.getInt(idIndex)
                        rows.add(row)
                    }
                    rows
                } finally {
                    cursor.close()
                    query.release()
                }
                // Only the first returned row is used when several rows share the url.
                meta.getOrNull(0)?.let {
                    val cacheFilePath = it.path
                    if (cacheFilePath != null) {
                        var fileIS: FileInputStream? = null
                        val cacheFile = getExistingFile(cacheFilePath)
                        if (cacheFile != null) {
                            fileIS = FileInputStream(cacheFile.getCanonicalPath())
                        }
                        return Pair(fileIS, cacheFilePath)
                    }
                }
            }
            else -> {
                // Non-zero types look the url up through the cache DAO's findByUrl instead of a
                // hand-built query.
                val cacheDb = DatabaseProvider.getCacheDatabase(context).database
                val meta = cacheDb.getCacheDao().findByUrl(url)
                meta?.let {
                    val cacheFilePath = it.path
                    if (cacheFilePath != null) {
                        var fileIS: FileInputStream? = null
                        val cacheFile = getExistingFile(cacheFilePath)
                        if (cacheFile != null) {
                            fileIS = FileInputStream(cacheFile.getCanonicalPath())
                        }
                        return Pair(fileIS, cacheFilePath)
                    }
                }
            }
        }
        // Reached when no row matched or the matched row had a null path.
        return Pair(null, null)
    }

    /**
     * Deletes permanent entries in batches of the 100 oldest by created date and loops until the
     * table is empty. Each pass deletes the files first and then the rows by id, so the whole
     * permanent cache is cleared, not just its old part.
     */
    fun trimOldEntries(context: Context) {
        val persistentDb = DatabaseProvider.getPersistentDatabase(context = context).database
        val permanentMetaDao = persistentDb.getPersistentTagDao()

        while (true) {
            val converter = permanentMetaDao.dateConverter
            val query = RoomSQLiteQuery.acquire("SELECT * FROM PermanentImageCacheMeta ORDER BY created LIMIT ? ",
                    1)
            // Sets the batch size; a smaller value means more passes and transactions for the same
            // table.
            query.bindLong(1, 100)
            val db = permanentMetaDao.database
            db.assertNotSuspendingTransaction()
            val cursor = query(db, query, false)
            val metaList = try {
                val urlIndex = getColumnIndexOrThrow(cursor, "url")
                val pathIndex = getColumnIndexOrThrow(cursor, "path")
                val sizeIndex = getColumnIndexOrThrow(cursor, "size")
                val createdIndex = getColumnIndexOrThrow(cursor, "created")
                val expiredIndex = getColumnIndexOrThrow(cursor, "expired")
                val priorityIndex = getColumnIndexOrThrow(cursor, "priority")
                val idIndex = getColumnIndexOrThrow(cursor, "id")
                val rows = ArrayList<PersistentImageMeta>(cursor.count)
                while (cursor.moveToNext()) {
                    val row = PersistentImageMeta()
                    row.url = if (cursor.isNull(urlIndex)) null else cursor.getString(urlIndex)
                    row.path = if (cursor.isNull(pathIndex)) null else cursor.getString(pathIndex)
                    row.size = if (cursor.isNull(sizeIndex)) null else cursor.getInt(sizeIndex)
                    val created = if (cursor.isNull(createdIndex)) null else cursor.getString(createdIndex)
                    row.created = converter.toDate(created)
                    row.expired = converter.toDate(if (cursor.isNull(expiredIndex)) null else cursor.getString(expiredIndex))
                    row.priority = cursor.getInt(priorityIndex)
                    row.id = cursor.getInt(idIndex)
                    rows.add(row)
                }
                rows
            } finally {
                cursor.close()
                query.release()
            }
            // The loop ends only because each pass's delete removes the rows it selected; an empty
            // result is the exit.
            if (metaList.size <= 0) {
                break
            }
            val deletedIds = ArrayList<Int>()
            for (meta in metaList) {
                // Rows with a null path lose only their row, since there is no file to remove.
                meta.path?.let { deleteFile(it) }
                deletedIds.add(meta.id)
            }
            // Mode 1 deletes these ids from PermanentImageCacheMeta in one transaction.
            persistentDb.runInTransaction(PermanentImageCacheTask(permanentMetaDao, deletedIds, 1))
        }
    }
}
