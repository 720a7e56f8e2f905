/*
 * Declares the Room database for locally kept data, with nineteen entity tables and eighteen
 * abstract getters whose bodies Room generates. Callers take a DAO from an instance and query
 * through it, and every DAO works against the same set of tables. Another class named
 * PersistentDatabase lives in the transfer package, so code that uses both must qualify one of
 * them by package.
 */
package com.calvotor.mage2.model.sqlite.database.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.DateConverter
import dao.PersistentDao
import dao.PersistentHistoryDao
import dao.PersistentSyncDao
import app.data.TitleTicketStatusDao
import app.data.ComicDao
import app.data.ComicEntryDao
import app.data.ComicReservationDao
import app.data.FavoritePinTitleDao
import app.data.PermanentImageCacheMetaDao
import app.data.ProfileIconSavedDao
import app.data.ProfileIconSelectedDao
import app.data.SearchHistoryDao
import app.data.TitleComicSortDao
import app.data.TitleEpisodeSortDao
import app.data.TitleStatusDao
import app.data.ViewedComicDao
import app.data.ViewedEpisodeDao
import app.data.ViewedReservationToastDao
import dao.ComicViewerViewModel

/**
 * Nineteen entities share version 12. Changing any one table's schema means raising this number and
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
    version = 12
)
/**
 * Because it is declared on the database class, DateConverter covers every entity and DAO listed
 * here.
 */
@TypeConverters(DateConverter::class)
abstract class PersistentDatabase : RoomDatabase() {

    /**
     * A getter's name does not limit what its DAO reads or writes, because a Room DAO may query
     * any table in this database. Before changing a table, check the queries of each returned
     * type, not the getter names.
     */
    abstract fun getPersistentLinkDao(): ProfileIconSavedDao

    abstract fun getPersistentMetaDao(): ProfileIconSelectedDao

    abstract fun getPersistentExtraDao(): TitleComicSortDao

    abstract fun getPersistentArchiveDao(): TitleStatusDao

    abstract fun getPersistentCacheDao(): ComicDao

    abstract fun getPersistentIndexDao(): TitleEpisodeSortDao

    abstract fun getPersistentHistoryDao(): PersistentHistoryDao

    abstract fun getPersistentStateDao(): SearchHistoryDao

    abstract fun getPersistentSyncDao(): TitleTicketStatusDao

    abstract fun getPersistentQueueDao(): ViewedComicDao

    abstract fun getPersistentLogDao(): ViewedReservationToastDao

    abstract fun getPersistentMarkDao(): ViewedEpisodeDao

    abstract fun getPersistentDao(): PersistentDao

    abstract fun getPersistentSetDao(): ComicReservationDao

    abstract fun getPersistentGroupDao(): ComicEntryDao

    abstract fun getPersistentValueDao(): FavoritePinTitleDao

    abstract fun getPersistentOptionDao(): ComicViewerViewModel

    abstract fun getPersistentTagDao(): PermanentImageCacheMetaDao
}
