package app.data

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import converter.DateConverter
import dao.PersistentSetDao

/**
 * DAO of the ComicReservation table (PersistentDatabase.getPersistentSetDao()), moved out of the
 * LayoutBinding grab-bag (its Room constructor): cache holds the date converter, insertionAdapter
 * the insertion adapter (kind 1) and the f statements the table's shared statements.
 */
class ComicReservationDao(databaseImpl: RoomDatabase) : PersistentSetDao {

    @JvmField
    val cache: Any? = DateConverter()
    override val database: RoomDatabase = databaseImpl
    @JvmField
    val insertionAdapter = MultiTableInsertAdapter(this, databaseImpl, 1)
    override val deleteStatement: SharedSQLiteStatement = com.moloco.sdk.acm.db.DaoStatement(databaseImpl, 4)
    @JvmField
    val iamBodyView: Any? = com.moloco.sdk.acm.db.DaoStatement(databaseImpl, 5)
    init {
        com.moloco.sdk.acm.db.DaoStatement(databaseImpl, 6)
    }
    @JvmField
    val iamDismissView: Any? = com.moloco.sdk.acm.db.DaoStatement(databaseImpl, 7)
}
