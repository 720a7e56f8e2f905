package app.data

import androidx.room.RoomDatabase

/**
 * DAO of the Splash table (ParametersDatabase.getParameterLinkDao()), moved out of the
 * NetworkMonitor grab-bag: host holds the database, state the insertion adapter (kind 9) and
 * callback the statement that clears the table.
 */
class ParameterLinkDao {
    @JvmField
    val host: Any?

    @JvmField
    val state: Any?

    @JvmField
    val callback: Any?

    constructor(database: RoomDatabase?) {
        this.host = database
        this.state = MultiEntityInsertionAdapter(database, 9)
        this.callback = com.moloco.sdk.acm.db.DaoStatement(database, 20)
    }

    /** The fields under the names the Splash callers use. */
    val database: Any?
        get() = host
    val insertionAdapter: Any?
        get() = state
    val deleteAllStatement: Any?
        get() = callback
}
