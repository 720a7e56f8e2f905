package app.data

import androidx.room.RoomDatabase

/**
 * DAO of the Episode table (ParametersDatabase.getParameterGroupDao()), moved out of the
 * CodecWrapper grab-bag: codec holds the database, inputBuffers the insertion adapter (kind 2) and
 * outputBuffers its shared statement.
 */
class ParameterGroupDao {
    @JvmField
    val codec: Any?

    @JvmField
    val inputBuffers: Any?

    @JvmField
    val outputBuffers: Any?

    constructor(database: RoomDatabase?) {
        this.codec = database
        this.inputBuffers = MultiEntityInsertionAdapter(database, 2)
        this.outputBuffers = com.moloco.sdk.acm.db.DaoStatement(database, 10)
    }

    /** The database under the name the Episode callers use. */
    val database: RoomDatabase
        get() = codec as RoomDatabase
}
