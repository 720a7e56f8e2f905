/*
 * Removes temporary image cache metadata as a Runnable, choosing the work by kind. Kinds other
 * than 1 treat the list as row ids and delete those rows through the DAO. Kind 1 treats the list
 * as URLs instead. It reads the matching rows with a raw Room query, deletes the file at each
 * non-null path, and then deletes every row whose path is in that set inside one transaction.
 */
package app.imagecache

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders

import app.comic.TemporaryImageCacheMetaRow
import app.data.TemporaryImageCacheMetaDao
import image.compose.deleteFile

class TemporaryImageCacheCleanup(
    private val dao: TemporaryImageCacheMetaDao,
    private val ids: List<*>,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> dao.deleteByIds(ids)
            1 -> {
                // Look up the cached entries for the given URLs, delete their files, then drop the rows by path.
                val builder = StringBuilder()
                builder.append("SELECT * FROM TemporaryImageCacheMeta WHERE url IN (")
                val size = ids.size
                // Adds one comma-separated placeholder per URL, so with three URLs the SQL becomes
                // "... WHERE url IN (?,?,?)".
                appendPlaceholders(builder, size)
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
                var deleteIndex = 1
                var queryIndex = 1
                // Bind positions are 1-based and follow list order, so the nth URL fills the nth
                // placeholder; a null URL is bound as NULL, which an IN comparison never matches.
                for (url in ids as List<String?>) {
                    if (url == null) {
                        query.bindNull(queryIndex)
                    } else {
                        query.bindString(queryIndex, url)
                    }
                    queryIndex++
                }
                val db = dao.db as RoomDatabase
                db.assertNotSuspendingTransaction()
                val cursor = query(db, query, false)
                // The finally closes the cursor and returns the query object to Room's pool even
                // when a column lookup or a read throws.
                val rows = try {
                    val urlColumn = getColumnIndexOrThrow(cursor, "url")
                    val pathColumn = getColumnIndexOrThrow(cursor, "path")
                    val sizeColumn = getColumnIndexOrThrow(cursor, "size")
                    val idColumn = getColumnIndexOrThrow(cursor, "id")
                    val list = ArrayList<TemporaryImageCacheMetaRow>(cursor.count)
                    while (cursor.moveToNext()) {
                        val row = TemporaryImageCacheMetaRow()
                        row.url = if (cursor.isNull(urlColumn)) null else cursor.getString(urlColumn)
                        row.path = if (cursor.isNull(pathColumn)) null else cursor.getString(pathColumn)
                        row.size = if (cursor.isNull(sizeColumn)) null else cursor.getInt(sizeColumn)
                        row.id = cursor.getInt(idColumn)
                        list.add(row)
                    }
                    list
                } finally {
                    cursor.close()
                    query.release()
                }
                // Rows with a null path add nothing here, so their files are not touched and the
                // path-based DELETE below does not remove those rows either.
                val paths = ArrayList<String>()
                for (row in rows) {
                    val path = row.path
                    if (path != null) {
                        paths.add(path)
                    }
                }
                // Files are removed before any row is deleted and outside the transaction; if
                // deleteFile throws, the loop stops and no row is deleted.
                for (path in paths) {
                    deleteFile(path)
                }
                db.assertNotSuspendingTransaction()
                val deleteBuilder = StringBuilder()
                deleteBuilder.append("DELETE FROM TemporaryImageCacheMeta WHERE path IN (")
                // The placeholder count equals paths.size, which counts a path once per row that
                // holds it; IN treats such repeats as a single match.
                appendPlaceholders(deleteBuilder, paths.size)
                val statement = db.compileStatement(deleteBuilder.append(")").toString())
                for (path in paths) {
                    if (path == null) {
                        statement.bindNull(deleteIndex)
                    } else {
                        statement.bindString(deleteIndex, path)
                    }
                    deleteIndex++
                }
                db.beginTransaction()
                // The finally runs db.endTransaction() even when the statement or db.setTransactionSuccessful() throws.
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            else -> dao.deleteByIds(ids)
        }
    }
}
