package dao

import androidx.room.RoomDatabase

/**
 * DAO of PersistentDatabase.getPersistentOptionDao(); PersistentDatabase_Impl builds it on the
 * database it belongs to.
 */
class ComicViewerViewModel(@JvmField val database: RoomDatabase) : PersistentOptionDao
