package app.data

import androidx.room.RoomDatabase
import converter.DateConverter
import dao.PersistentCacheDao

/**
 * DAO of the TitleDetailMediaBanner table (PersistentDatabase.getPersistentCacheDao()):
 * dateConverter converts last_close_date, insertionAdapter is the insertion adapter (kind 7).
 */
class ComicDao(@JvmField val database: RoomDatabase) : PersistentCacheDao {
    @JvmField
    val dateConverter: Any? = DateConverter()
    @JvmField
    val insertionAdapter = MultiTableInsertAdapter(this, database, 7)
}
