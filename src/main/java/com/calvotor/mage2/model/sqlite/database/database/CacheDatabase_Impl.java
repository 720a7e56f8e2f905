/*
 * Connects one SQLite file holding the TemporaryImageCacheMeta table to Room. createOpenHelper
 * builds the connection helper around an open delegate that receives this instance, and that
 * delegate reaches back through getCallbacks, setDatabase and initInvalidationTracker while the
 * file opens. clearAllTables and the invalidation tracker both cover that single table. The DAO is
 * built lazily on first request, and no type converters, auto-migration specs or migration steps
 * are declared.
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.TemporaryImageCacheMetaDao;
import app.cache.migration.CacheDatabaseOpenHelper;

public final class CacheDatabase_Impl extends CacheDatabase {
    /**
     * Written only inside the synchronized block of getCacheDao; being volatile, an unlocked
     * reader sees either null or a fully constructed DAO.
     */
    public volatile TemporaryImageCacheMetaDao _temporaryImageCacheMetaDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper checks these two strings against the schema hash stored in the file when
        // it opens and refuses the open on a mismatch; the delegate gets this instance so it can
        // call the public bridge methods below.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new CacheDatabaseOpenHelper(this), "27da5f1b9366b328a88bc48c814324b5", "870f79ef25f49dbb2756eaad7da08039");
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // The factory carried by the configuration picks the helper implementation; the file
        // itself is opened lazily, on the first getWritableDatabase or getReadableDatabase call.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Throws if called on the main thread unless the builder allowed main-thread queries, because
     * the delete, checkpoint and VACUUM all block on disk I/O.
     */
    @Override
    public final void clearAllTables() {
        // Empties every table named in createInvalidationTracker, in one transaction.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `TemporaryImageCacheMeta`");
            // Not reached if the DELETE throws, so endTransaction rolls the delete back and the
            // exception still leaves the method after the finally block runs.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even on failure: a full WAL checkpoint copies
            // logged pages into the main file, and the cursor is closed at once because only the
            // side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction; if the caller held an outer transaction,
            // endTransaction only closed the nested level, so compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty (capacity 0): no shadow tables and no views feed the tracker.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers hear about writes only to the tables listed here, so a table added to the
        // schema but missing here sends no change notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TemporaryImageCacheMeta");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list means this DAO needs no type converters, so Room's check for missing
        // converters has nothing to verify.
        _typeConvertersMap.put(TemporaryImageCacheMetaDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, so the builder needs no AutoMigrationSpec instances for this database.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No migration steps; the spec map argument is not read.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /** RoomDatabase's protected members for the open delegate, which lives in its own class. */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        // Returns the inherited field itself rather than a copy.
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase database) {
        // Writes the inherited connection field directly, without locking.
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Forwards to the protected tracker setup so change tracking can start on the given
        // connection from outside the class hierarchy.
        internalInitInvalidationTracker(database);
    }

    /**
     * Double-checked lazy creation: the unlocked read serves every call after the first, and the
     * second null check under the lock makes two racing first callers share one DAO.
     */
    @Override
    public final TemporaryImageCacheMetaDao getCacheDao() {
        if (_temporaryImageCacheMetaDao != null) {
            return _temporaryImageCacheMetaDao;
        } else {
            synchronized (this) {
                if(_temporaryImageCacheMetaDao == null) {
                    _temporaryImageCacheMetaDao = new TemporaryImageCacheMetaDao(this);
                }
                return _temporaryImageCacheMetaDao;
            }
        }
    }
}
