package dao

import androidx.room.RoomDatabase

/**
 * A DAO of ParametersDatabase; ParametersDatabase_Impl builds it on the database it belongs to.
 */
class ComposeLambda(database: RoomDatabase)
