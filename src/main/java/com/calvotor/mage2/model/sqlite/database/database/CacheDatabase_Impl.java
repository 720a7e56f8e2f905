package com.calvotor.mage2.model.sqlite.database.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.TemporaryImageCacheDao;
import app.cache.migration.CacheDatabaseOpenHelper;

/**
 * Room database for the single TemporaryImageCacheMeta table, with one DAO created on first use.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
    public volatile TemporaryImageCacheDao _temporaryImageCacheDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // On open, Room compares these two hashes with the identity stored in the file. A mismatch
        // stops the open rather than letting it read a schema that differs from this code.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new CacheDatabaseOpenHelper(this), "27da5f1b9366b328a88bc48c814324b5", "870f79ef25f49dbb2756eaad7da08039");
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context);
        // A null name gives an in-memory database that is lost when the helper closes.
        _sqliteConfigBuilder.name = configuration.name;
        _sqliteConfigBuilder.callback = _openCallback;
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only writes to TemporaryImageCacheMeta notify observers. A table missing from this list
        // is never reported as changed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TemporaryImageCacheMeta");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TemporaryImageCacheDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(LinkedHashMap autoMigrationSpecsMap) {
        // There are no auto-migrations. A version bump needs a migration or a destructive fallback
        // from the builder, or Room fails on open.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public final TemporaryImageCacheDao getCacheDao() {
        if (_temporaryImageCacheDao != null) {
            return _temporaryImageCacheDao;
        } else {
            synchronized (this) {
                // The second null check under the lock stops two threads that both saw null from
                // creating two DAOs.
                if(_temporaryImageCacheDao == null) {
                    _temporaryImageCacheDao = new TemporaryImageCacheDao(this);
                }
                return _temporaryImageCacheDao;
            }
        }
    }
}
