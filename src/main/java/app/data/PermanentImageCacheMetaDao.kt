package app.data

import androidx.room.RoomDatabase
import app.imagecache.PermanentImageCacheTask
import converter.DateConverter
import dao.PersistentTagDao

/**
 * DAO of the PermanentImageCacheMeta table (PersistentDatabase.getPersistentTagDao()), moved out of
 * the ComponentProvider grab-bag: owner holds the database, source the insertion adapter (kind 5)
 * and cache the date converter it binds dates with.
 */
class PermanentImageCacheMetaDao : PersistentTagDao {
    @JvmField
    val owner: Any?

    @JvmField
    val source: Any?

    @JvmField
    val cache: Any?

    constructor(database: RoomDatabase?) {
        this.cache = DateConverter()
        this.owner = database
        this.source = MultiTableInsertAdapter(this, database, 5)
    }

    /** Works only for the database constructor, where owner holds the database. */
    override val database: RoomDatabase
        get() = this.owner as RoomDatabase

    override val dateConverter: DateConverter.Companion
        get() = DateConverter

    override fun deleteByUrls(urls: List<String?>) {
        PermanentImageCacheTask(this, urls, 0).run()
    }
}
