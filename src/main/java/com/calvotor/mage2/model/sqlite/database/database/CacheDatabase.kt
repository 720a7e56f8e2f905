/*
 * Room database at version 1 holding the TemporaryImageCache table, with column types converted by
 * DateConverter and one DAO getter.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.DateConverter
import app.data.TemporaryImageCacheMetaDao

@Database(
    entities = [TemporaryImageCache::class],
    views = [],
    version = 1
)
@TypeConverters(DateConverter::class)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun getCacheDao(): TemporaryImageCacheMetaDao
}
