package app.viewer

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.comic.ViewedEpisode
import app.data.ViewedEpisodeDao
import app.database.DatabaseProvider
import app.prefs.AppPreferences
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import java.io.File

/**
 * Migrates viewed episode records from the legacy SQLite file-based storage to Room.
 *
 *   - The legacy SQLite database file is located at `<canonicalPath>/release/magapoke2.db`
 *     in the files directory. If the file does not exist, only the transfer flag is set.
 *   - Opens the database with `openDatabase(path, null, 0)` (read-write) and checks
 *     `version == 0`. If the version is non-zero or an SQLiteException occurs,
 *     nothing is migrated.
 *   - Queries the `ViewedEpisode` table for all rows, reading columns: id, title_id,
 *     episode_id.
 *   - After reading, the `ViewedEpisode` table is dropped and the database file is closed.
 *   - Each migrated entity is inserted into Room via `ViewedEpisodeDao.insertViewedEpisode()`.
 */
class ViewedEpisodeMigration(
    /** The legacy SQLite file path is resolved relative to this. */
    val context: Context,
) {

    /**
     * Reads viewed episode rows from the legacy SQLite file (if it exists)
     * and inserts them into Room.
     */
    suspend fun migrate() {
        val dirPath = context.filesDir.canonicalPath + File.separator + "release"
        val file = File(dirPath)
        // The directory is created even when no legacy file exists.
        if (!file.exists()) {
            file.mkdirs()
        }
        val dbPath = file.canonicalPath + "/magapoke2.db"
        // With no legacy file there is nothing to move, so only the flag is set.
        if (!File(dbPath).exists()) {
            AppPreferences.setAlreadyTransferred()
            return
        }
        // An SQLiteException yields null, as does a non-zero version.
        val list: ArrayList<ViewedEpisode>? = try {
            SQLiteDatabase.openDatabase(
                dbPath,
                null,
                0
            ).use { database ->
                readViewedEpisodes(database)
            }
        } catch (e: SQLiteException) {
            null
        }
        // The flag is set before the drop and the inserts, whatever the read produced.
        AppPreferences.setAlreadyTransferred()
        if (list != null) {
            // The database is opened again because the first use block closed it. The table is
            // dropped before the inserts, so the rows are then held only in the list.
            SQLiteDatabase.openDatabase(
                dbPath,
                null,
                0
            ).use { database ->
                database.execSQL("DROP TABLE IF EXISTS ViewedEpisode")
            }
            val viewedEpisodeStore: ViewedEpisodeDao = (DatabaseProvider.getPersistentDatabase(context).roomDatabase as PersistentDatabase).getPersistentMarkDao()
            for (episode in list) {
                viewedEpisodeStore.insertViewedEpisode(episode)
            }
        }
    }

    /** Reads all rows from ViewedEpisode table. Returns null if version != 0 or no cursor is returned. */
    private fun readViewedEpisodes(database: SQLiteDatabase): ArrayList<ViewedEpisode>? {
        // Only a version 0 database is read.
        if (database.version != 0) return null
        return database.rawQuery("SELECT * FROM ViewedEpisode", null)?.use { cursor ->
            val list = ArrayList<ViewedEpisode>()
            val idIndex = cursor.getColumnIndex("id")
            val titleIdIndex = cursor.getColumnIndex("title_id")
            val episodeIdIndex = cursor.getColumnIndex("episode_id")

            // The cursor starts before the first row; an empty table yields an empty list, which
            // still triggers the drop.
            while (cursor.moveToNext()) {
                val episode = ViewedEpisode()
                episode.id = cursor.getInt(idIndex)
                episode.titleId = cursor.getInt(titleIdIndex)
                episode.episodeId = cursor.getInt(episodeIdIndex)

                list.add(episode)
            }
            list
        }
    }
}
