/*
 * Room database at version 2 holding only the DeprecatedCache table, converting column types
 * through DateConverter and exposing one DAO getter.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.DateConverter
import dao.DeprecatedCacheDao

@Database(
    entities = [DeprecatedCache::class],
    views = [],
    version = 2
)
@TypeConverters(DateConverter::class)
abstract class DeprecatedCacheDatabase : RoomDatabase() {

    abstract fun getDeprecatedCacheDao(): DeprecatedCacheDao
}
