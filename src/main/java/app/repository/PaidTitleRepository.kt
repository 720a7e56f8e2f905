package app.repository

import android.content.Context
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.comic.AccountPaidTitleIdRow
import app.database.DatabaseProvider

/**
 * The account's paid title ids kept in the persistent database (table AccountPaidTitleId).
 */
class PaidTitleRepository {
    /** Writes every row in one transaction; the caller runs it off the main thread. */
    fun replaceAllEntries(context: Context, entries: ArrayList<AccountPaidTitleIdRow>) {
        ReplaceAllEntries(context, entries, null).invoke(null, null)
    }

    /** The paid title ids; it reads the database, so it runs off the main thread. */
    fun getPurchasedIds(context: Context): List<Int> {
        val database = DatabaseProvider.getPersistentDatabase(context).database
        val statement = RoomSQLiteQuery.acquire("SELECT title_id FROM AccountPaidTitleId", 0)
        val cursor = query(database, statement, false, null)
        try {
            val ids = ArrayList<Int>(cursor.count)
            while (cursor.moveToNext()) ids.add(cursor.getInt(0))
            return ids
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
