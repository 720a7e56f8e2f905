package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.DateConverter
import dao.PersistentArchiveDao
import dao.PersistentCacheDao
import dao.PersistentDao
import dao.PersistentExtraDao
import dao.PersistentGroupDao
import dao.PersistentHistoryDao
import dao.PersistentIndexDao
import dao.PersistentLinkDao
import dao.PersistentLogDao
import dao.PersistentMarkDao
import dao.PersistentMetaDao
import dao.PersistentOptionDao
import dao.PersistentQueueDao
import dao.PersistentSetDao
import dao.PersistentStateDao
import dao.PersistentSyncDao
import dao.PersistentTagDao
import dao.PersistentValueDao
import app.data.TitleTicketStatusDao

/**
 * Nineteen entities share version 4. Changing any one table's schema means raising this number and
 * covering the step for files created at an earlier version.
 */
@Database(
    entities = [
        PersistentLink::class,
        PersistentMeta::class,
        PersistentExtra::class,
        PersistentArchive::class,
        PersistentCache::class,
        PersistentIndex::class,
        PersistentHistory::class,
        PersistentState::class,
        PersistentSync::class,
        PersistentQueue::class,
        PersistentLog::class,
        PersistentMark::class,
        PersistentChapter::class,
        PersistentPage::class,
        PersistentSet::class,
        PersistentGroup::class,
        PersistentValue::class,
        PersistentOption::class,
        PersistentTag::class
    ],
    views = [],
    version = 4
)
/**
 * Declared at database level, so every entity and DAO below can use these date conversions.
 */
@TypeConverters(DateConverter::class)
abstract class PersistentDatabase : RoomDatabase() {

    /**
     * Room implements these getters. An entity listed above gets its table whether or not a getter
     * returns a DAO for it.
     */
    abstract fun getPersistentLinkDao(): PersistentLinkDao

    abstract fun getPersistentMetaDao(): PersistentMetaDao

    abstract fun getPersistentExtraDao(): PersistentExtraDao

    abstract fun getPersistentArchiveDao(): PersistentArchiveDao

    abstract fun getPersistentCacheDao(): PersistentCacheDao

    abstract fun getPersistentIndexDao(): PersistentIndexDao

    abstract fun getPersistentHistoryDao(): PersistentHistoryDao

    abstract fun getPersistentStateDao(): PersistentStateDao

    abstract fun getPersistentSyncDao(): TitleTicketStatusDao

    abstract fun getPersistentQueueDao(): PersistentQueueDao

    abstract fun getPersistentLogDao(): PersistentLogDao

    abstract fun getPersistentMarkDao(): PersistentMarkDao

    abstract fun getPersistentDao(): PersistentDao

    abstract fun getPersistentSetDao(): PersistentSetDao

    abstract fun getPersistentGroupDao(): PersistentGroupDao

    abstract fun getPersistentValueDao(): PersistentValueDao

    abstract fun getPersistentOptionDao(): PersistentOptionDao

    abstract fun getPersistentTagDao(): PersistentTagDao
}
