package dao

import androidx.room.RoomDatabase

/**
 * DAO of the AccountPaidTitleId table (PersistentDatabase.getPersistentDao()); PersistentDatabase_Impl
 * builds it and sets its database, insertion adapter (kind 0) and statement.
 */
class PersistentDao {
    @JvmField
    var database: RoomDatabase? = null
    @JvmField
    var insertionAdapter: Any? = null
    @JvmField
    var statement: Any? = null
}
