package app.data

import androidx.room.RoomDatabase
import converter.DateConverter
import dao.DeprecatedCacheDao

/**
 * DAO of the legacy DtbTicketEpisode table (DeprecatedCacheDatabase.getDeprecatedCacheDao()),
 * moved out of the BillingDetailsListener grab-bag: converters holds the date converter,
 * insertionAdapter the insertion adapter (kind 2), deleteAllStatement the statement that clears
 * the table.
 */
class DtbTicketEpisodeDao(database: RoomDatabase) : DeprecatedCacheDao {
    @JvmField
    val converters: Any? = DateConverter()
    @JvmField
    val database: RoomDatabase = database
    @JvmField
    val insertionAdapter = MultiTableInsertAdapter(this, database, 2)
    @JvmField
    val deleteAllStatement: Any? = com.moloco.sdk.acm.db.DaoStatement(database, 9)
}
