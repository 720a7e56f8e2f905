package dao

import androidx.room.RoomDatabase
import converter.DateConverter

/**
 * DAO of the Title table (ParametersDatabase.getParameterMetaDao()); ParametersDatabase_Impl builds it
 * on the database it belongs to. dateConverter converts update_at, insertionAdapter is the
 * insertion adapter (kind 6).
 */
class RoundedSurfaceContent(@JvmField val database: RoomDatabase) {
    @JvmField
    val dateConverter = DateConverter()
    @JvmField
    val insertionAdapter = app.data.MultiTableInsertAdapter(this, database, 6)
}
