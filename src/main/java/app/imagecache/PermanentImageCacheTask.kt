/*
 * A Runnable that deletes PermanentImageCacheMeta entries. In mode 0 it looks up the rows for the
 * given urls, deletes their files, and then deletes the rows whose path matches those files. Any
 * other mode deletes rows by id and leaves files alone. Each delete runs as a single statement
 * inside its own explicit transaction, so it either fully applies or rolls back.
 */
package app.imagecache

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import app.comic.PersistentImageMeta
import dao.PersistentTagDao
import image.compose.deleteFile

// mode 0: list holds urls whose files and rows are deleted; otherwise list holds row ids to delete
class PermanentImageCacheTask(val dao: PersistentTagDao, val list: List<*>, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val urlList = list as List<String?>
                val converter = dao.dateConverter
                val builder = StringBuilder("SELECT * FROM PermanentImageCacheMeta WHERE url IN (")
                val size = urlList.size
                // Appends one comma-separated placeholder per url; for example, three urls give
                // "IN (?,?,?)". The placeholder count must match the bound arguments.
                appendPlaceholders(builder, size)
                val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
                // Both counters are 1-based parameter indexes: i1 is for the select query and i is
                // for the delete statement.
                var i = 1
                var i1 = 1
                for (s in urlList) {
                    if (s == null) {
                        // A null url never matches in SQL IN, because comparing with NULL is not
                        // true.
                        query.bindNull(i1)
                    } else {
                        query.bindString(i1, s)
                    }
                    i1++
                }
                val db = dao.database
                db.assertNotSuspendingTransaction()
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
                // Rows whose path is null are skipped here, and because the delete below matches
                // by path, those rows stay in the table.
                val filePaths = ArrayList<String>()
                for (url in meta) {
                    url.path?.let { filePaths.add(it) }
                }
                for (filePath in filePaths){
                    // Files are removed before the rows; if the transaction below fails, rows
                    // remain that point at missing files, and readImage then returns a path with a
                    // null stream.
                    deleteFile(filePath)
                }
                db.assertNotSuspendingTransaction()
                val deleteBuilder = StringBuilder()
                // Matching by path also removes any other rows that record the same file path.
                deleteBuilder.append("DELETE FROM PermanentImageCacheMeta WHERE path IN (")
                appendPlaceholders(deleteBuilder, filePaths.size)
                val statement = db.compileStatement(deleteBuilder.append(") ").toString())
                for (s in filePaths) {
                    if (s == null) {
                        statement.bindNull(i)
                    } else {
                        statement.bindString(i, s)
                    }
                    i++
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val ids = list as List<Int?>
                val db = dao.database
                db.assertNotSuspendingTransaction()
                val builder = StringBuilder()
                builder.append("DELETE FROM PermanentImageCacheMeta WHERE id IN (")
                appendPlaceholders(builder, ids.size)
                val statement = db.compileStatement(builder.append(") ").toString())
                var i = 1
                for (id in ids) {
                    if (id == null) {
                        statement.bindNull(i)
                    } else {
                        statement.bindLong(i, id.toLong())
                    }
                    i++
                }
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }
        }
    }
}
