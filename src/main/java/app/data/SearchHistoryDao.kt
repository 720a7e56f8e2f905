package app.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import dao.PersistentStateDao

/**
 * DAO of the TitleSearchHistory table (PersistentDatabase.getPersistentStateDao(); built by
 * PersistentDatabase_Impl): database is the Room database the search history callables query;
 * a search is saved through insertAdapter (kind 14, a repeated word replaces its row).
 */
class SearchHistoryDao(@JvmField val database: RoomDatabase) : PersistentStateDao {
    @JvmField
    val insertAdapter = MultiEntityInsertionAdapter(database, 14)

    private val deleteAllStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM TitleSearchHistory"
    }

    fun deleteAll() {
        database.assertNotSuspendingTransaction()
        val statement = deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteAllStatement.release(statement)
        }
    }
}
