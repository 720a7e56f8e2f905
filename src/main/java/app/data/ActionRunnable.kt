package app.data

import androidx.room.RoomDatabase

/**
 * DAO of ParametersDatabase.getParameterSetDao(); ParametersDatabase_Impl builds it on the
 * database it belongs to.
 */
class ActionRunnable(database: RoomDatabase)
