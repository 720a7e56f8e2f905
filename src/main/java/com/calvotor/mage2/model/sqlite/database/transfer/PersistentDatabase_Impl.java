/*
 * Opens the older install's database through Room and checks that its Transfer table has the
 * expected shape. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * validates the tables, and passes it to the configured SQLite helper factory.
 * createInvalidationTracker watches Transfer for changes, and getTransferDao lazily builds the one
 * DAO bound to this database. clearAllTables empties Transfer in a transaction and then compacts
 * the file.
 */
package com.calvotor.mage2.model.sqlite.database.transfer;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.TitleTicketStatusDao;

/**
 * Room database of the older install's single Transfer table, with one DAO created on first use.
 */
public final class PersistentDatabase_Impl extends PersistentDatabase {
    /**
     * Volatile so that a thread reading it outside the lock in getTransferDao sees a fully built
     * DAO.
     */
    public volatile TitleTicketStatusDao _transferDao;

    @NonNull
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // 2 is the schema version that Room compares with the file's stored version to decide
        // whether to create the tables, migrate them or simply open them.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // One nullable TEXT column and no primary key, which matches the TableInfo that
                // onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Transfer` (`accountId` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema's identity hash, which RoomOpenHelper compares with the hash
                // it was given each time the database opens later.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1992b61c5f78a9cead081f92f03248a1')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Transfer`");
                // Listeners registered on the builder are told that a destructive migration wiped
                // the data.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the listeners run, so a
                // listener's onOpen can already use the database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // The expected shape is accountId with type TEXT, nullable, not part of a primary
                // key and with no default, plus no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsTransfer = new HashMap<String, TableInfo.Column>(1);
                _columnsTransfer.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTransfer = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTransfer = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTransfer = new TableInfo("Transfer", _columnsTransfer, _foreignKeysTransfer, _indicesTransfer);
                final TableInfo _existingTransfer = TableInfo.read(db, "Transfer");
                // On a mismatch the result spells out the expected and found shapes, and Room
                // fails the open with that text instead of using the table.
                if (!_infoTransfer.equals(_existingTransfer)) {
                    return new RoomOpenHelper.ValidationResult(false, "Transfer(com.calvotor.mage2.model.sqlite.database.transfer.Transfer).\n Expected:\n" + _infoTransfer + "\n Found:\n" + _existingTransfer);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1992b61c5f78a9cead081f92f03248a1", "e6abcd4ea3d64ebf8eae4e87c69ac612");
        // This only creates the helper; the file itself is opened when the database is first
        // requested.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.Companion.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only Transfer is watched, because there are no FTS shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Transfer");
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Transfer`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, the WAL is checkpointed into the main file. VACUUM
            // then runs only outside any enclosing transaction, because SQLite rejects VACUUM
            // inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The single entry lists no converter classes for TitleTicketStatusDao.
        _typeConvertersMap.put(TitleTicketStatusDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * There are no auto-migrations, so no specs are required either.
     */
    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final TitleTicketStatusDao getTransferDao() {
        // After the first call the cached DAO is returned without locking. The check repeats
        // inside the lock so that two threads racing on the first call still get one instance.
        if (_transferDao != null) {
            return _transferDao;
        } else {
            synchronized (this) {
                if (_transferDao == null) {
                    _transferDao = new TransferDao_Impl(this);
                }
                return _transferDao;
            }
        }
    }
}
