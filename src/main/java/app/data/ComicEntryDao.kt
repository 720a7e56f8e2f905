package app.data

import androidx.room.RoomDatabase
import dao.PersistentGroupDao

/**
 * DAO of the EpisodeSupportStatus table (PersistentDatabase.getPersistentGroupDao()): callers run
 * their queries against database and insert through insertionAdapter (kind 3).
 */
class ComicEntryDao(@JvmField val database: RoomDatabase) : PersistentGroupDao {
    @JvmField
    val insertionAdapter = MultiEntityInsertionAdapter(database, 3)
}
