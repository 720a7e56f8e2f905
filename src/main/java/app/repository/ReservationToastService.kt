/*
 * Reads and writes reservation-toast records in the persistent Room database through hand-written
 * queries and statements. Title lookups and deletes run on the caller's thread, which must not be
 * the main thread. Saves hand off to ViewedReservationToastSaver on an IO coroutine.
 */
package app.repository

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.TitleName
import app.comic.ViewedComicReservationToast
import app.database.DatabaseProvider
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReservationToastService {
    /**
     * Returns the first TitleName row for titleId, or null when none matches; any further matching
     * rows are ignored.
     */
    fun getTitleName(titleId: Int): TitleName? {
        val dao = DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database.getPersistentHistoryDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM TitleName WHERE title_id = ?", 1)
        query.bindLong(1, titleId.toLong())
        val database = dao.database
        // Throws when called on the main thread, so callers must already be on a background
        // thread.
        database.assertNotMainThread()
        val cursor = query(database, query, false)
        val titleName: TitleName?
        try {
            val titleIdIndex = getColumnIndexOrThrow(cursor, "title_id")
            val titleNameIndex = getColumnIndexOrThrow(cursor, "title_name")
            titleName = if (cursor.moveToFirst()) {
                TitleName(
                    cursor.getInt(titleIdIndex),
                    cursor.getString(titleNameIndex)
                )
            } else {
                null
            }
        } finally {
            // The cursor is closed and the pooled query released even when reading a row throws.
            cursor.close()
            query.release()
        }
        return titleName
    }

    fun saveViewedReservationToast(viewedComicReservationToast: ViewedComicReservationToast) {
        // Fire-and-forget: this returns before the insert runs, and the caller gets no result or
        // error back.
        MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {

            ViewedReservationToastSaver(viewedComicReservationToast).save()
        }
    }

    fun deleteViewedReservationToast(titleId: Int) {
        val dao = DatabaseProvider.getPersistentDatabase(MageApplication.mageApplication.applicationContext).database.getPersistentSetDao()
        val database = dao.database
        database.assertNotMainThread()
        val deleteStatement = dao.deleteStatement
        val statement = deleteStatement.acquire()
        // Binds titleId to the first placeholder of the delete statement. The transaction commits
        // only if the update returns without throwing, and the statement goes back to its pool
        // either way.
        statement.bindLong(1, titleId.toLong())
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteStatement.release(statement)
        }
    }
}
