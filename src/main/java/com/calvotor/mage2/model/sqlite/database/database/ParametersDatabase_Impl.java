/*
 * Connects an SQLite file with eight tables (Episode through Splash) to Room and lazily creates
 * eight DAO objects over it. createOpenHelper wraps a SchemaOpenHelperDelegate that receives this
 * instance and uses the public bridge methods at the end of the class while the file opens.
 * clearAllTables and the invalidation tracker list the same eight tables in the same order.
 * Upgrades from stored versions 2 through 5 go through a chain of four CacheMigration steps, and
 * no type converters or auto-migration specs are required.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import converter.DateConverter;
import app.data.ActionRunnable;
import dao.ButtonLambdaHolder;
import app.data.ParameterGroupDao;
import dao.ComposeLambda;
import app.data.ConstraintLayoutBinding;
import app.data.ComicDetailDao;
import app.data.MultiTableInsertAdapter;
import app.data.ParameterLinkDao;
import dao.RoundedSurfaceContent;
import app.cache.migration.CacheMigration;
import app.cache.migration.SchemaOpenHelperDelegate;

public final class ParametersDatabase_Impl extends ParametersDatabase {
    /**
     * Each of the eight volatile DAO fields is assigned only inside its own getter's synchronized
     * block and read without the lock on later calls.
     */
    public volatile ParameterLinkDao _parameterLinkDao;

    public volatile RoundedSurfaceContent _parameterMetaDao;

    public volatile ComicDetailDao _parameterDao;

    public volatile ParameterGroupDao _parameterGroupDao;

    public volatile ActionRunnable _parameterSetDao;

    public volatile ComposeLambda _parameterValueDao;

    public volatile ButtonLambdaHolder _parameterOptionDao;

    public volatile ConstraintLayoutBinding _parameterTagDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper compares these two strings with the schema hash stored in the file on
        // open and refuses to open on a mismatch.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new SchemaOpenHelperDelegate(this), "798ae8e9cdda67e9cf623a4109968478", "f9d783a3d8c76f1352fabead1207ddae");
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        // Building the helper does not open the file; that happens on the first readable or
        // writable database request.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Blocked on the main thread unless main-thread queries were enabled, because eight deletes
     * plus VACUUM are blocking I/O.
     */
    @Override
    public final void clearAllTables() {
        // Empties every table named in createInvalidationTracker, in one transaction.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // All eight deletes share one transaction, so a failure on any table rolls back the
            // ones already emptied.
            _db.execSQL("DELETE FROM `Episode`");
            _db.execSQL("DELETE FROM `GetViewerResponse`");
            _db.execSQL("DELETE FROM `Magazine`");
            _db.execSQL("DELETE FROM `MagazineCategory`");
            _db.execSQL("DELETE FROM `Title`");
            _db.execSQL("DELETE FROM `ComicDetail`");
            _db.execSQL("DELETE FROM `ZenteTixResponse`");
            _db.execSQL("DELETE FROM `Splash`");
            // Reached only when all eight deletes succeed; otherwise endTransaction rolls back and
            // the exception propagates after the finally block.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoints the write-ahead log into the main file after the transaction, whether or
            // not it committed; the cursor is closed unread.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when an outer transaction is still
            // open the file is not compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so only the eight named tables are watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers get no notifications for writes to tables left out of this list, so it has to
        // stay aligned with clearAllTables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Episode","GetViewerResponse","Magazine","MagazineCategory","Title","ComicDetail","ZenteTixResponse","Splash");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, so no type converter has to be supplied for any of
        // them.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ParameterLinkDao.class, Collections.emptyList());
        _typeConvertersMap.put(RoundedSurfaceContent.class, Collections.emptyList());
        _typeConvertersMap.put(ComicDetailDao.class, Collections.emptyList());
        _typeConvertersMap.put(ParameterGroupDao.class, Collections.emptyList());
        _typeConvertersMap.put(ActionRunnable.class, Collections.emptyList());
        _typeConvertersMap.put(ComposeLambda.class, Collections.emptyList());
        _typeConvertersMap.put(ButtonLambdaHolder.class, Collections.emptyList());
        _typeConvertersMap.put(ConstraintLayoutBinding.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty, so the builder needs no AutoMigrationSpec objects.
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns fixed steps and never reads the spec map; together they cover only 2→3, 3→4, 4→5 and
     * 5→6.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // The third argument selects which migration step the shared class performs
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{
                new CacheMigration(2, 3, 0),
                new CacheMigration(3, 4, 1),
                new CacheMigration(4, 5, 2),
                new CacheMigration(5, 6, 3)});
        // Room chains these by version: a file stored at version 4 and opened as version 6 runs
        // the steps built with third arguments 2 and then 3, while a file at version 1 has no
        // starting step in this list.
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the existing DAO, and the re-check
     * under the lock keeps two racing first callers from building separate instances.
     */
    @Override
    public final ParameterLinkDao getParameterLinkDao() {
        if (_parameterLinkDao != null) {
            return _parameterLinkDao;
        } else {
            // Every getter locks the same database object, so first-time creation of different
            // DAOs is serialized, while later calls skip the lock entirely.
            synchronized (this) {
                if(_parameterLinkDao == null) {
                    _parameterLinkDao = new ParameterLinkDao(this);
                }
                return _parameterLinkDao;
            }
        }
    }

    /**
     * Same lazy pattern; the field and return type are RoundedSurfaceContent, built with this
     * database.
     */
    @Override
    public final RoundedSurfaceContent getParameterMetaDao() {
        if (_parameterMetaDao != null) {
            return _parameterMetaDao;
        } else {
            synchronized (this) {
                if(_parameterMetaDao == null) {
                    _parameterMetaDao = new RoundedSurfaceContent(this);
                }
                return _parameterMetaDao;
            }
        }
    }

    /**
     * Same lazy pattern; the field holds a ComicDetailDao built with this database.
     */
    @Override
    public final ComicDetailDao getParameterDao() {
        if (_parameterDao != null) {
            return _parameterDao;
        } else {
            synchronized (this) {
                if(_parameterDao == null) {
                    _parameterDao = new ComicDetailDao(this);
                }
                return _parameterDao;
            }
        }
    }

    /**
     * Same double-checked creation for ParameterGroupDao.
     */
    @Override
    public final ParameterGroupDao getParameterGroupDao() {
        if (_parameterGroupDao != null) {
            return _parameterGroupDao;
        } else {
            synchronized (this) {
                if(_parameterGroupDao == null) {
                    _parameterGroupDao = new ParameterGroupDao(this);
                }
                return _parameterGroupDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is an ActionRunnable built with this
     * database.
     */
    @Override
    public final ActionRunnable getParameterSetDao() {
        if (_parameterSetDao != null) {
            return _parameterSetDao;
        } else {
            synchronized (this) {
                if(_parameterSetDao == null) {
                    _parameterSetDao = new ActionRunnable(this);
                }
                return _parameterSetDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a ComposeLambda.
     */
    @Override
    public final ComposeLambda getParameterValueDao() {
        if (_parameterValueDao != null) {
            return _parameterValueDao;
        } else {
            synchronized (this) {
                if(_parameterValueDao == null) {
                    _parameterValueDao = new ComposeLambda(this);
                }
                return _parameterValueDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a ButtonLambdaHolder.
     */
    @Override
    public final ButtonLambdaHolder getParameterOptionDao() {
        if (_parameterOptionDao != null) {
            return _parameterOptionDao;
        } else {
            synchronized (this) {
                if(_parameterOptionDao == null) {
                    _parameterOptionDao = new ButtonLambdaHolder(this);
                }
                return _parameterOptionDao;
            }
        }
    }

    /**
     * Same double-checked creation; the stored object is a ConstraintLayoutBinding.
     */
    @Override
    public final ConstraintLayoutBinding getParameterTagDao() {
        if (_parameterTagDao != null) {
            return _parameterTagDao;
        } else {
            synchronized (this) {
                if(_parameterTagDao == null) {
                    _parameterTagDao = new ConstraintLayoutBinding(this);
                }
                return _parameterTagDao;
            }
        }
    }

    /** RoomDatabase's protected members for the open delegate, which lives in its own class. */
    public final List<? extends RoomDatabase.Callback> getCallbacks() {
        // Returns the inherited callback list itself, not a copy.
        return mCallbacks;
    }

    public final void setDatabase(SupportSQLiteDatabase database) {
        // Assigns the inherited connection field directly, without locking.
        mDatabase = database;
    }

    public final void initInvalidationTracker(SupportSQLiteDatabase database) {
        // Forwards to the protected tracker setup so change tracking can start on the given
        // connection from outside the subclass chain.
        internalInitInvalidationTracker(database);
    }
}
