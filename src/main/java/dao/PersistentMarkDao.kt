package dao

import androidx.room.RoomDatabase

/**
 * DAO type of PersistentDatabase.getPersistentMarkDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentMarkDao {
    val database: RoomDatabase
}
