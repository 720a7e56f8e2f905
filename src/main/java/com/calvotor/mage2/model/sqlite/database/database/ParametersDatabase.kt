package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dao.PointParameterDao
import dao.PointParameterGroupDao
import dao.PointParameterLinkDao
import dao.PointParameterMetaDao
import dao.PointParameterOptionDao
import dao.PointParameterSetDao
import dao.PointParameterTagDao
import dao.PointParameterValueDao

/**
 * All eight point-parameter tables share one file and one version, so a schema change to any of
 * them means raising version.
 */
@Database(
    entities = [
        PointParameterLink::class,
        PointParameterMeta::class,
        PointParameter::class,
        PointParameterSet::class,
        PointParameterGroup::class,
        PointParameterValue::class,
        PointParameterOption::class,
        PointParameterTag::class
    ],
    views = [],
    version = 1
)
/**
 * Converters declared at database level apply to every entity and DAO in this database.
 */
@TypeConverters(DateTypeConverter::class)
abstract class ParametersDatabase : RoomDatabase() {

    /**
     * Room generates each getter, and every returned DAO runs against this same database.
     */
    abstract fun getParameterLinkDao(): PointParameterLinkDao

    abstract fun getParameterMetaDao(): PointParameterMetaDao

    abstract fun getParameterDao(): PointParameterDao

    abstract fun getParameterSetDao(): PointParameterSetDao

    abstract fun getParameterGroupDao(): PointParameterGroupDao

    abstract fun getParameterValueDao(): PointParameterValueDao

    abstract fun getParameterOptionDao(): PointParameterOptionDao

    abstract fun getParameterTagDao(): PointParameterTagDao
}
