/*
 * Connects an SQLite file holding only the DtbTicketEpisode table to Room. The open helper wraps a
 * delegate that is given this instance and calls back into setDatabase, initInvalidationTracker
 * and getCallbacks during opening. Clearing and change tracking both cover that one table. The DAO
 * is created on first use, and no converters, specs or auto-migrations are declared.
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

import app.data.DtbTicketEpisodeDao;
import app.cache.migration.DeprecatedCacheDatabaseOpenHelper;

public final class DeprecatedCacheDatabase_Impl extends DeprecatedCacheDatabase {
    /**
     * Set only under the lock in getDeprecatedCacheDao; volatile so the unlocked first check
     * cannot see a half-built object.
     */
    public volatile DtbTicketEpisodeDao _deprecatedCacheDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The two strings are the schema hashes RoomOpenHelper compares with the one recorded in
        // the file, and a mismatch stops the open.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new DeprecatedCacheDatabaseOpenHelper(this), "61fe1c93d04cebe5b4644b5edd0c27a3", "9c25f94a97581606f1e18144e04936d0");
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // Creating the helper does not touch the file; opening waits for the first request for a
        // readable or writable database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Refuses to run on the main thread unless main-thread queries were allowed, since every step
     * here is blocking disk work.
     */
    @Override
    public final void clearAllTables() {
        // Empties every table named in createInvalidationTracker, in one transaction.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DtbTicketEpisode`");
            // If the DELETE fails this is skipped, so the transaction rolls back while the finally
            // block still runs.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flushes the write-ahead log into the main file after the transaction closes, on
            // success and failure alike; the result cursor is closed unread.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it is skipped when an enclosing
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so DtbTicketEpisode is the only watched table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Writes to tables not named here trigger no observer notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DtbTicketEpisode");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // No converters are required for this DAO class.
        _typeConvertersMap.put(DtbTicketEpisodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, so no AutoMigrationSpec has to be passed to the builder.
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations; the spec map is ignored.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * The first null check avoids locking once the DAO exists; the check inside the lock keeps
     * racing first calls from building two instances.
     */
    @Override
    public final DtbTicketEpisodeDao getDeprecatedCacheDao() {
        if (_deprecatedCacheDao != null) {
            return _deprecatedCacheDao;
        } else {
            synchronized (this) {
                if(_deprecatedCacheDao == null) {
                    _deprecatedCacheDao = new DtbTicketEpisodeDao(this);
                }
                return _deprecatedCacheDao;
            }
        }
    }

    /** RoomDatabase's protected members for the open delegate, which lives in its own class. */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        // Hands back the inherited callback list itself.
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase database) {
        // Assigns the inherited connection field with no synchronization.
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Exposes the protected tracker setup for the given connection to code outside the
        // subclass chain.
        internalInitInvalidationTracker(database);
    }
}
