package dao

import androidx.room.RoomDatabase

/**
 * DAO of PersistentDatabase.getPersistentHistoryDao(); PersistentDatabase_Impl builds it on the
 * database it belongs to.
 */
class PersistentHistoryDao(val database: RoomDatabase)
