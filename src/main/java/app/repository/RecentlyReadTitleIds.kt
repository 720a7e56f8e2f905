/*
 * Lists the ids of titles with at least five episode rows in ViewedEpisode read within the last
 * three months, running a raw Room query on the persistent database.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.database.DatabaseProvider
import java.util.Calendar
import java.util.Date

/**
 * 読みかけの作品リストを取得
 */
fun getRecentlyReadTitleIds(context: Context): ArrayList<Int?> {
    val dao = DatabaseProvider.getPersistentDatabase(context).database.getPersistentMarkDao()
    val date = Date()
    val cal = Calendar.getInstance()
    cal.time = date
    // The cutoff is now minus three calendar months, in epoch milliseconds.
    cal.add(Calendar.MONTH, -3)
    val time = cal.time.time
    val query = RoomSQLiteQuery.acquire(
        "SELECT title_id FROM ViewedEpisode WHERE last_read_time_mills >= ? GROUP BY title_id HAVING COUNT(episode_id) >= ?;",
        2
    )
    query.bindLong(1, time)
    // A title needs five or more counted episodes inside that window.
    query.bindLong(2, 5)
    val database = dao.database
    database.assertNotSuspendingTransaction()
    val cursor: Cursor = query(database, query, false)
    try {
        val list = ArrayList<Int?>(cursor.count)
        while (cursor.moveToNext()) {
            list.add(if (cursor.isNull(0)) null else cursor.getInt(0))
        }
        return list
    } finally {
        cursor.close()
        query.release()
    }
}
