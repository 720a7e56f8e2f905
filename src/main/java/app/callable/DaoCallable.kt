/*
 * Runs one IncrementalSearchDao operation when called, against the dao's database. The kind picks
 * the operation and arg supplies its input. Writes run inside a transaction that commits only if
 * the write completes without throwing. The read builds IncrementalSearch objects column by column
 * from a cursor. Writes return Unit, the read returns a list, and an unknown kind throws
 * IllegalArgumentException.
 */
package app.callable

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.IncrementalSearch
import app.repository.IncrementalSearchDao
import java.util.concurrent.Callable

/**
 * The Room callables of IncrementalSearchDao. The kind picks the query: 2 inserts the given rows,
 * 3 reads the rows of the given query, 4 deletes every row.
 */
class DaoCallable(private val dao: IncrementalSearchDao, private val kind: Int, private val arg: Any? = null) : Callable<Any?> {
    override fun call(): Any? {
        val db = dao.db
        when (kind) {
            2 -> {
                // The transaction is marked successful only after every row is written, so if the
                // adapter throws, endTransaction rolls back the whole batch.
                db.beginTransaction()
                try {
                    @Suppress("UNCHECKED_CAST")
                    dao.insertionAdapter.insert(arg as List<Any?>)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return Unit
            }
            3 -> {
                // arg must be a RoomSQLiteQuery; its bound arguments select the rows.
                val query = arg as RoomSQLiteQuery
                val cursor = query(db, query, false, null)
                try {
                    // Sized from the cursor's row count; an empty result gives an empty list,
                    // never null.
                    val list = ArrayList<IncrementalSearch>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            IncrementalSearch(
                                cursor.getInt(getColumnIndexOrThrow(cursor, "id")),
                                cursor.getInt(getColumnIndexOrThrow(cursor, "title_id")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "title_name")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "title_name_kana")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "title_name_convert")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "title_name_convert_kana")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "author_name")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "author_name_kana")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "author_name_convert")),
                                cursor.getString(getColumnIndexOrThrow(cursor, "author_name_convert_kana")),
                                cursor.getInt(getColumnIndexOrThrow(cursor, "type"))
                            )
                        )
                    }
                    // The finally block still runs after this return, closing the cursor and
                    // releasing the query back to Room's pool.
                    return list
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            4 -> {
                // The shared delete statement is taken before the transaction starts and released
                // in finally, so it goes back to the dao even when the delete throws.
                val statement = dao.deleteAllStatement.acquire()
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                    dao.deleteAllStatement.release(statement)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No callable of kind $kind")
        }
    }
}
