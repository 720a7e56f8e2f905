package dao

import androidx.room.RoomDatabase
import converter.DateConverter

/**
 * DAO of the PermanentImageCacheMeta table (PersistentDatabase.getPersistentTagDao()). Callers run
 * their queries against database and read dates through dateConverter.
 */
interface PersistentTagDao {
    val database: RoomDatabase

    val dateConverter: DateConverter.Companion

    /** Deletes the rows whose url is in urls, together with their files. */
    fun deleteByUrls(urls: List<String?>)
}
