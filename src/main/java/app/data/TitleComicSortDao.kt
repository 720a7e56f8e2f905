package app.data

import androidx.room.RoomDatabase
import dao.PersistentExtraDao

/**
 * DAO of the TitleComicSort table (PersistentDatabase.getPersistentExtraDao()), moved out of the
 * ThrottledFlowProvider grab-bag (its RoomDatabase constructor): database, insertion adapter
 * (kind 11) and shared statement.
 */
class TitleComicSortDao : PersistentExtraDao {
    @JvmField
    val database: Any?

    @JvmField
    val insertionAdapter: Any?

    @JvmField
    val statement: Any?

    constructor(database: RoomDatabase?) {
        this.database = database
        this.insertionAdapter = MultiEntityInsertionAdapter(database, 11)
        this.statement = com.moloco.sdk.acm.db.DaoStatement(database, 23)
    }
}
