/*
 * Connects an SQLite file with eighteen tables (AccountPaidTitleId through TitleSearchHistory) to
 * Room and exposes eighteen lazily created DAO objects over it. createOpenHelper wraps a
 * PersistentDatabaseOpenDelegate that receives this instance and calls getCallbacks, setDatabase
 * and initInvalidationTracker while the file opens. clearAllTables and the invalidation tracker
 * name the same eighteen tables in the same order. Stored versions 5 through 11 are upgraded
 * through a chain of seven CacheMigration steps. Most DAOs take this database in their
 * constructor, while PersistentDao and TitleEpisodeSortDao are assembled field by field before
 * being published.
 */
package com.calvotor.mage2.model.sqlite.database.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.moloco.sdk.acm.db.DaoStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.ProfileIconSavedDao;
import app.data.ComicDao;
import app.data.ComicEntryDao;
import dao.ComicViewerViewModel;
import app.data.PermanentImageCacheMetaDao;
import app.data.FavoritePinTitleDao;
import app.data.ComicReservationDao;
import app.data.ProfileIconSelectedDao;
import dao.PersistentDao;
import app.data.MultiEntityInsertionAdapter;
import app.data.TitleStatusDao;
import dao.PersistentHistoryDao;
import app.data.SearchHistoryDao;
import app.data.TitleEpisodeSortDao;
import app.data.TitleComicSortDao;
import app.data.TitleTicketStatusDao;
import app.data.ViewedComicDao;
import app.data.ViewedEpisodeDao;
import app.data.ViewedReservationToastDao;
import app.cache.migration.CacheMigration;
import app.cache.migration.PersistentDatabaseOpenDelegate;

public final class PersistentDatabase_Impl extends PersistentDatabase {
    /**
     * Each volatile DAO field below is written only inside its own getter's synchronized block, so
     * unlocked readers see either null or a finished object.
     */
    public volatile PersistentDao _persistentDao;

    public volatile ComicReservationDao _persistentSetDao;

    public volatile ComicEntryDao _persistentGroupDao;

    public volatile FavoritePinTitleDao _persistentValueDao;

    public volatile ComicViewerViewModel _persistentOptionDao;

    public volatile PermanentImageCacheMetaDao _persistentTagDao;

    public volatile TitleComicSortDao _persistentExtraDao;

    public volatile TitleStatusDao _persistentArchiveDao;

    public volatile ComicDao _persistentCacheDao;

    public volatile TitleEpisodeSortDao _persistentIndexDao;

    /**
     * The field type is PersistentHistoryDao and is assigned in getPersistentHistoryDao.
     */
    public volatile PersistentHistoryDao _persistentHistoryDao;

    public volatile TitleStatusDao _persistentSyncDao;

    public volatile SearchHistoryDao _persistentStateDao;

    public volatile ViewedComicDao _persistentQueueDao;

    public volatile ViewedReservationToastDao _persistentLogDao;

    public volatile ViewedEpisodeDao _persistentMarkDao;

    public volatile ProfileIconSelectedDao _persistentMetaDao;

    public volatile ProfileIconSavedDao _persistentLinkDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper checks these two strings against the schema hash stored in the file on
        // open and refuses the open if they differ; the delegate receives this instance so it can
        // use the public bridge methods.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new PersistentDatabaseOpenDelegate(this), "46d2df3e4c284706a13f8dac9abb7d71", "2f455ef35a927d135735835ed085e29f");
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory from the configuration decides the helper implementation; the file opens
        // only on the first readable or writable database request.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Refuses to run on the main thread unless main-thread queries were allowed, since eighteen
     * deletes, a checkpoint and VACUUM are all blocking disk work.
     */
    @Override
    public final void clearAllTables() {
        // Empties every table named in createInvalidationTracker, in one transaction.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The eighteen deletes share one transaction, so a failure on a later table undoes the
            // earlier ones as well.
            _db.execSQL("DELETE FROM `AccountPaidTitleId`");
            _db.execSQL("DELETE FROM `ComicReservation`");
            _db.execSQL("DELETE FROM `EpisodeSupportStatus`");
            _db.execSQL("DELETE FROM `FavoritePinTitle`");
            _db.execSQL("DELETE FROM `IncrementalSearch`");
            _db.execSQL("DELETE FROM `PermanentImageCacheMeta`");
            _db.execSQL("DELETE FROM `TitleComicSort`");
            _db.execSQL("DELETE FROM `TitleDetailLastViewed`");
            _db.execSQL("DELETE FROM `TitleDetailMediaBanner`");
            _db.execSQL("DELETE FROM `TitleEpisodeSort`");
            _db.execSQL("DELETE FROM `TitleName`");
            _db.execSQL("DELETE FROM `TitleTicketStatus`");
            _db.execSQL("DELETE FROM `ViewedComic`");
            _db.execSQL("DELETE FROM `ViewedComicReservationToast`");
            _db.execSQL("DELETE FROM `ViewedEpisode`");
            _db.execSQL("DELETE FROM `ProfileIconSelected`");
            _db.execSQL("DELETE FROM `ProfileIconSaved`");
            _db.execSQL("DELETE FROM `TitleSearchHistory`");
            // Reached only if every delete succeeded; otherwise endTransaction rolls the whole
            // batch back and the exception propagates once the finally block has run.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction closes, on either outcome, a full checkpoint moves
            // write-ahead-log pages into the main file; the cursor is closed without being read.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so when the caller still holds an outer one,
            // compaction is skipped and the freed pages stay in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to these eighteen tables notify observers; a table left off this list
        // changes silently for observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AccountPaidTitleId","ComicReservation","EpisodeSupportStatus","FavoritePinTitle","IncrementalSearch","PermanentImageCacheMeta","TitleComicSort","TitleDetailLastViewed","TitleDetailMediaBanner","TitleEpisodeSort","TitleName","TitleTicketStatus","ViewedComic","ViewedComicReservationToast","ViewedEpisode","ProfileIconSelected","ProfileIconSaved","TitleSearchHistory");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every listed DAO class maps to an empty list, so no type converter has to be registered
        // for any of them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PersistentDao.class, Collections.emptyList());
        _typeConvertersMap.put(ComicReservationDao.class, Collections.emptyList());
        _typeConvertersMap.put(ComicEntryDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoritePinTitleDao.class, Collections.emptyList());
        _typeConvertersMap.put(ComicViewerViewModel.class, Collections.emptyList());
        _typeConvertersMap.put(PermanentImageCacheMetaDao.class, Collections.emptyList());
        _typeConvertersMap.put(TitleComicSortDao.class, Collections.emptyList());
        _typeConvertersMap.put(TitleStatusDao.class, Collections.emptyList());
        _typeConvertersMap.put(ComicDao.class, Collections.emptyList());
        _typeConvertersMap.put(TitleEpisodeSortDao.class, Collections.emptyList());
        _typeConvertersMap.put(PersistentHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(TitleTicketStatusDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(ViewedComicDao.class, Collections.emptyList());
        _typeConvertersMap.put(ViewedReservationToastDao.class, Collections.emptyList());
        _typeConvertersMap.put(ViewedEpisodeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProfileIconSelectedDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProfileIconSavedDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, so no AutoMigrationSpec needs to be given to the builder.
        return _autoMigrationSpecsSet;
    }

    /**
     * Builds fixed steps and ignores the spec map; the chain runs 5→6 through 11→12 with no gaps.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // The third argument selects which migration step the shared class performs
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
                new CacheMigration(5, 6, 6),
                new CacheMigration(6, 7, 7),
                new CacheMigration(7, 8, 8),
                new CacheMigration(8, 9, 9),
                new CacheMigration(9, 10, 10),
                new CacheMigration(10, 11, 4),
                new CacheMigration(11, 12, 5)});
        // Third arguments do not follow version order: going from version 8 to 12 runs the steps
        // built with 9, 10, 4 and 5, in that order, and a file at version 4 has no starting step
        // here.
        return _autoMigrations;
    }

    /** RoomDatabase's protected members for the open delegate, which lives in its own class. */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        // Returns the inherited callback list itself.
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase database) {
        // Writes the inherited connection field directly, with no locking.
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Forwards to the protected tracker setup so change tracking can start on the given
        // connection from outside the subclass chain.
        internalInitInvalidationTracker(database);
    }

    /**
     * Double-checked lazy creation: the unlocked read serves calls after the first, and the
     * re-check under the lock stops two racing first callers from each building a DAO.
     */
    @Override
    public final PersistentDao getPersistentDao() {
        if (_persistentDao != null) {
            return _persistentDao;
        } else {
            synchronized (this) {
                if(_persistentDao == null) {
                    // Built in a local variable and assigned to the volatile field only after its
                    // database, insertionAdapter and statement are all set, so another thread
                    // cannot pick up a partly wired DAO.
                    PersistentDao _dao = new PersistentDao();
                    _dao.database = this;
                    _dao.insertionAdapter = new MultiEntityInsertionAdapter(this, 0);
                    _dao.statement = new DaoStatement(this, 2);
                    _persistentDao = _dao;
                }
                return _persistentDao;
            }
        }
    }

    /**
     * Same double-checked creation; ComicReservationDao takes this database in its constructor.
     */
    @Override
    public final ComicReservationDao getPersistentSetDao() {
        if (_persistentSetDao != null) {
            return _persistentSetDao;
        } else {
            synchronized (this) {
                if(_persistentSetDao == null) {
                    _persistentSetDao = new ComicReservationDao(this);
                }
                return _persistentSetDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ComicEntryDao.
     */
    @Override
    public final ComicEntryDao getPersistentGroupDao() {
        if (_persistentGroupDao != null) {
            return _persistentGroupDao;
        } else {
            synchronized (this) {
                if(_persistentGroupDao == null) {
                    _persistentGroupDao = new ComicEntryDao(this);
                }
                return _persistentGroupDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a FavoritePinTitleDao.
     */
    @Override
    public final FavoritePinTitleDao getPersistentValueDao() {
        if (_persistentValueDao != null) {
            return _persistentValueDao;
        } else {
            synchronized (this) {
                if(_persistentValueDao == null) {
                    _persistentValueDao = new FavoritePinTitleDao(this);
                }
                return _persistentValueDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a ComicViewerViewModel built with this
     * database.
     */
    @Override
    public final ComicViewerViewModel getPersistentOptionDao() {
        if (_persistentOptionDao != null) {
            return _persistentOptionDao;
        } else {
            synchronized (this) {
                if(_persistentOptionDao == null) {
                    _persistentOptionDao = new ComicViewerViewModel(this);
                }
                return _persistentOptionDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a PermanentImageCacheMetaDao.
     */
    @Override
    public final PermanentImageCacheMetaDao getPersistentTagDao() {
        if (_persistentTagDao != null) {
            return _persistentTagDao;
        } else {
            synchronized (this) {
                if(_persistentTagDao == null) {
                    _persistentTagDao = new PermanentImageCacheMetaDao(this);
                }
                return _persistentTagDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a TitleComicSortDao.
     */
    @Override
    public final TitleComicSortDao getPersistentExtraDao() {
        if (_persistentExtraDao != null) {
            return _persistentExtraDao;
        } else {
            synchronized (this) {
                if(_persistentExtraDao == null) {
                    _persistentExtraDao = new TitleComicSortDao(this);
                }
                return _persistentExtraDao;
            }
        }
    }

    /**
     * Same double-checked creation; the value passed as the second constructor argument is what
     * distinguishes this instance.
     */
    @Override
    public final TitleStatusDao getPersistentArchiveDao() {
        if (_persistentArchiveDao != null) {
            return _persistentArchiveDao;
        } else {
            synchronized (this) {
                if(_persistentArchiveDao == null) {
                    // Archive and sync both use TitleStatusDao but are built with different second
                    // arguments (0 here, 12 for sync). They are cached in separate fields, so they
                    // are always distinct instances.
                    _persistentArchiveDao = new TitleStatusDao(this,0);
                }
                return _persistentArchiveDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a ComicDao.
     */
    @Override
    public final ComicDao getPersistentCacheDao() {
        if (_persistentCacheDao != null) {
            return _persistentCacheDao;
        } else {
            synchronized (this) {
                if(_persistentCacheDao == null) {
                    _persistentCacheDao = new ComicDao(this);
                }
                return _persistentCacheDao;
            }
        }
    }

    /**
     * Like getPersistentDao, this DAO is wired field by field, here with the arguments 12 and 27,
     * and published through the volatile field only once complete.
     */
    @Override
    public final TitleEpisodeSortDao getPersistentIndexDao() {
        if (_persistentIndexDao != null) {
            return _persistentIndexDao;
        } else {
            synchronized (this) {
                if(_persistentIndexDao == null) {
                    TitleEpisodeSortDao _dao = new TitleEpisodeSortDao();
                    _dao.database = this;
                    _dao.insertionAdapter = new MultiEntityInsertionAdapter(this, 12);
                    _dao.statement = new DaoStatement(this, 27);
                    _persistentIndexDao = _dao;
                }
                return _persistentIndexDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a PersistentHistoryDao.
     */
    @Override
    public final PersistentHistoryDao getPersistentHistoryDao() {
        if (_persistentHistoryDao != null) {
            return _persistentHistoryDao;
        } else {
            synchronized (this) {
                if(_persistentHistoryDao == null) {
                    _persistentHistoryDao = new PersistentHistoryDao(this);
                }
                return _persistentHistoryDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a SearchHistoryDao.
     */
    @Override
    public final SearchHistoryDao getPersistentStateDao() {
        if (_persistentStateDao != null) {
            return _persistentStateDao;
        } else {
            synchronized (this) {
                if(_persistentStateDao == null) {
                    _persistentStateDao = new SearchHistoryDao(this);
                }
                return _persistentStateDao;
            }
        }
    }

    /**
     * Same double-checked creation, using its own field separate from the archive DAO.
     */
    @Override
    public final TitleTicketStatusDao getPersistentSyncDao() {
        if (_persistentSyncDao != null) {
            return _persistentSyncDao;
        } else {
            synchronized (this) {
                if(_persistentSyncDao == null) {
                    // This is a separate TitleStatusDao from the archive DAO, constructed with 12
                    // instead of 0 and stored in its own field.
                    _persistentSyncDao = new TitleStatusDao(this,12);
                }
                return _persistentSyncDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ViewedComicDao.
     */
    @Override
    public final ViewedComicDao getPersistentQueueDao() {
        if (_persistentQueueDao != null) {
            return _persistentQueueDao;
        } else {
            synchronized (this) {
                if(_persistentQueueDao == null) {
                    _persistentQueueDao = new ViewedComicDao(this);
                }
                return _persistentQueueDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ViewedReservationToastDao.
     */
    @Override
    public final ViewedReservationToastDao getPersistentLogDao() {
        if (_persistentLogDao != null) {
            return _persistentLogDao;
        } else {
            synchronized (this) {
                if(_persistentLogDao == null) {
                    _persistentLogDao = new ViewedReservationToastDao(this);
                }
                return _persistentLogDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ViewedEpisodeDao.
     */
    @Override
    public final ViewedEpisodeDao getPersistentMarkDao() {
        if (_persistentMarkDao != null) {
            return _persistentMarkDao;
        } else {
            synchronized (this) {
                if(_persistentMarkDao == null) {
                    _persistentMarkDao = new ViewedEpisodeDao(this);
                }
                return _persistentMarkDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ProfileIconSelectedDao.
     */
    @Override
    public final ProfileIconSelectedDao getPersistentMetaDao() {
        if (_persistentMetaDao != null) {
            return _persistentMetaDao;
        } else {
            synchronized (this) {
                if(_persistentMetaDao == null) {
                    _persistentMetaDao = new ProfileIconSelectedDao(this);
                }
                return _persistentMetaDao;
            }
        }
    }

    /**
     * Same double-checked creation, storing a ProfileIconSavedDao; like every getter here it locks
     * the database object, so first-time creations are serialized.
     */
    @Override
    public final ProfileIconSavedDao getPersistentLinkDao() {
        if (_persistentLinkDao != null) {
            return _persistentLinkDao;
        } else {
            synchronized (this) {
                if(_persistentLinkDao == null) {
                    _persistentLinkDao = new ProfileIconSavedDao(this);
                }
                return _persistentLinkDao;
            }
        }
    }
}
