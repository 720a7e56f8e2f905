/*
 * Holds, for one PersistentDatabase, the IncrementalSearch table's insertion adapter and a shared
 * statement that deletes every row.
 */
package app.repository

import androidx.room.SharedSQLiteStatement
import app.data.MultiEntityInsertionAdapter
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

/**
 * DAO of the IncrementalSearch table. IncrementalSearchStore runs its queries through
 * app.callable.DaoCallable.
 */
class IncrementalSearchDao(@JvmField val db: PersistentDatabase) {
    @JvmField
    val insertionAdapter = MultiEntityInsertionAdapter(db, 5)

    @JvmField
    val deleteAllStatement = object : SharedSQLiteStatement(db) {
        override fun createQuery() = "DELETE FROM IncrementalSearch"
    }
}

/**
 * Each call builds a new DAO with its own adapter and statement.
 */
fun PersistentDatabase.incrementalSearchDao() = IncrementalSearchDao(this)
