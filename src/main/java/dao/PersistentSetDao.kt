package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * DAO type of PersistentDatabase.getPersistentSetDao(); PersistentDatabase_Impl builds the class
 * that implements it.
 */
interface PersistentSetDao {
    val database: RoomDatabase
    val deleteStatement: SharedSQLiteStatement
}
