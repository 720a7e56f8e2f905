package app.data

import androidx.room.RoomDatabase
import dao.PersistentMetaDao

/**
 * DAO of the ProfileIconSelected table (PersistentDatabase.getPersistentMetaDao()): callers query
 * database and insert through insertAdapter (kind 8).
 */
class ProfileIconSelectedDao(@JvmField val database: RoomDatabase) : PersistentMetaDao {
    @JvmField
    val insertAdapter = MultiEntityInsertionAdapter(database, 8)
}
