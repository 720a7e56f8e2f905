/*
 * Reads ViewedComicReservationToast rows for a set of title ids and one type, and exposes the
 * insertion adapter built in the constructor through insertAdapter. The query builds its SQL with
 * one placeholder per id, binds the ids and then the type, and maps each row into a
 * ViewedComicReservationToast whose start date must not be null. The cursor and statement are
 * released in a finally block whatever the mapping does.
 */
package app.data

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.ViewedComicReservationToast
import converter.DateConverter
import dao.PersistentLogDao

/**
 * DAO of the ViewedComicReservationToast table (PersistentDatabase.getPersistentLogDao()), moved
 * out of the ViewerDataStore grab-bag (its RoomDatabase constructor): index is the insertion
 * adapter (kind 8), statement clears the table.
 */
class ViewedReservationToastDao(roomDatabase: RoomDatabase) : PersistentLogDao {
    @JvmField
    val dataSource: Any? = DateConverter()
    @JvmField
    val cache: Any? = DateConverter()
    override val database: RoomDatabase = roomDatabase
    @JvmField
    val index = MultiTableInsertAdapter(this, roomDatabase, 8)
    init {
        DeleteTicketStatement(roomDatabase, 3)
    }
    @JvmField
    val statement: Any? = DeleteTicketStatement(roomDatabase, 4)

    @Suppress("UNCHECKED_CAST")
    override val insertAdapter: EntityInsertionAdapter<ViewedComicReservationToast>
        get() = index as EntityInsertionAdapter<ViewedComicReservationToast>

    override fun getViewedComicReservationToasts(titleIds: List<Int>, type: Int): List<ViewedComicReservationToast> {
        // There is one "?" per id, comma-separated: titleIds [7, 9] with type 2 give "IN (?,?)"
        // and three arguments, with 7 bound at 1, 9 at 2 and the type 2 at 3; an empty list gives
        // an empty IN list and binds the type at 1.
        val placeholders = titleIds.joinToString(",") { "?" }
        // This local statement, and the lambda's index parameter below, shadow the fields of the
        // same names.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ViewedComicReservationToast WHERE title_id IN ($placeholders) AND type = ?",
            titleIds.size + 1
        )
        titleIds.forEachIndexed { index, titleId -> statement.bindLong(index + 1, titleId.toLong()) }
        statement.bindLong(titleIds.size + 1, type.toLong())
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            val comicIdIndex = getColumnIndexOrThrow(cursor, "comic_id")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val startDateIndex = getColumnIndexOrThrow(cursor, "start_date")
            val result = ArrayList<ViewedComicReservationToast>(cursor.count)
            while (cursor.moveToNext()) {
                // When start_date converts to null, the whole read ends with IllegalStateException
                // and no list is returned, even for rows already mapped.
                val startDate = DateConverter.toDate(if (cursor.isNull(startDateIndex)) null else cursor.getString(startDateIndex))
                    ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                result.add(
                    ViewedComicReservationToast(
                        cursor.getInt(comicIdIndex),
                        cursor.getInt(typeIndex),
                        cursor.getInt(titleIdIndex),
                        startDate
                    )
                )
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
