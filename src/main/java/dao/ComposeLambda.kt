/*
 * Stores and loads GetViewerResponse rows in the GetViewerResponse table, keyed by episode_id, on
 * the RoomDatabase it is given. findById runs a one-argument query on the calling thread and maps
 * the first row's columns, by name, onto the GetViewerResponse constructor. insert puts the same
 * sixteen columns into ContentValues and writes them with replace-on-conflict. The class keeps no
 * state besides the database.
 */
package dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.comic.GetViewerResponse

/**
 * A DAO of ParametersDatabase; ParametersDatabase_Impl builds it on the database it belongs to.
 */
class ComposeLambda(private val database: RoomDatabase) {

    /** The stored viewer page of one episode, or null when no row has that episode id. */
    fun findById(episodeId: Int): GetViewerResponse? {
        // The statement is taken from Room's pool with one bind slot; it must go back to the pool,
        // which the finally block does.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM GetViewerResponse WHERE episode_id = ?", 1)
        statement.bindLong(1, episodeId.toLong())
        // Room's check that this blocking read is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false)
        try {
            // A missing episode gives null; if several rows match, only the first is read.
            if (!cursor.moveToFirst()) return null
            // These local helpers look each column up by name, so a renamed or missing column
            // throws instead of reading the wrong index.
            fun col(name: String) = getColumnIndexOrThrow(cursor, name)
            fun int(name: String) = cursor.getInt(col(name))
            fun text(name: String) = cursor.getString(col(name))
            // Used for magazine_id and prev_episode_id, because getInt on a NULL column would give
            // 0, not null.
            fun intOrNull(name: String) = col(name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
            // The arguments follow the constructor's parameter order, not the names, so both lists
            // must change together.
            return GetViewerResponse(
                int("episode_id"), text("error_message"), int("response_code"), text("status"),
                text("advertisement_list"), intOrNull("magazine_id"), int("next_episode_id"), int("support_status"),
                int("enable_page_slider"), int("has_blank_page"), text("page_list"), intOrNull("prev_episode_id"),
                text("episode_list"), col("magazine_list").let { if (cursor.isNull(it)) null else cursor.getString(it) },
                text("title_name"), int("is_paying_user")
            )
        } finally {
            // This runs on every path, including the early return of null, so no cursor or pooled
            // statement is leaked.
            cursor.close()
            statement.release()
        }
    }

    /** Stores an episode's viewer page, replacing the row of the same episode id. */
    fun insert(entity: GetViewerResponse) {
        // The keys must match the column names findById reads, or a stored value would not come
        // back.
        val values = ContentValues().apply {
            put("episode_id", entity.episodeId); put("error_message", entity.errorMessage)
            put("response_code", entity.responseCode); put("status", entity.status)
            put("advertisement_list", entity.advertisementList); put("magazine_id", entity.magazineId)
            put("next_episode_id", entity.nextEpisodeId); put("support_status", entity.supportStatus)
            put("enable_page_slider", entity.enablePageSlider); put("has_blank_page", entity.hasBlankPage)
            put("page_list", entity.pageList); put("prev_episode_id", entity.prevEpisodeId)
            put("episode_list", entity.episodeList); put("magazine_list", entity.magazineList)
            put("title_name", entity.titleName); put("is_paying_user", entity.isPayingUser)
        }
        // The row id that insert returns, or -1 on failure, is not checked.
        database.openHelper.writableDatabase.insert("GetViewerResponse", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
