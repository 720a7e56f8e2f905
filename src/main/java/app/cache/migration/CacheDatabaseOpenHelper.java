/*
 * Describes and maintains a single-table cache database holding TemporaryImageCacheMeta rows, as
 * the Room open-helper delegate for cacheDatabase. RoomOpenHelper calls createAllTables for a new
 * file, onValidateSchema to compare the table on disk with the expected one, onPreMigrate and
 * onPostMigrate around migrations, and onOpen once the database is ready. Every callback works
 * through the shared cacheDatabase, which receives the open SupportSQLiteDatabase in onOpen.
 */
package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CacheDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final CacheDatabase_Impl cacheDatabase;

    public CacheDatabaseOpenHelper(CacheDatabase_Impl cacheDatabase) {
        // Passes 1 to the Delegate as the schema version this delegate describes.
        super(1);
        this.cacheDatabase = cacheDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The CREATE statements here and the expected columns and index in onValidateSchema must stay in step, or
        // onValidateSchema reports a mismatch on open. IF NOT EXISTS lets these statements run against a file
        // that already has the table.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TemporaryImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index rejects a second row with the same url. Because url is nullable and
        // SQLite treats NULLs as distinct in a unique index, several rows with a NULL url can
        // still coexist.
        frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TemporaryImageCacheMeta_url` ON `TemporaryImageCacheMeta` (`url`)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps room_master_table to one row, and INSERT OR REPLACE overwrites
        // that row rather than adding another. Room reads the stored identity hash back on open to
        // check that the file matches this schema.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27da5f1b9366b328a88bc48c814324b5')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Only the cache table is dropped here; room_master_table is left in place.
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TemporaryImageCacheMeta`");
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.getCallbacks().get(i)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.getCallbacks().get(i)).getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is stored on cacheDatabase before the invalidation tracker and the callbacks run, so all of them
        // see the same open database.
        this.cacheDatabase.setDatabase(frameworkSQLiteDatabase);
        // Starts change tracking on this connection so observers of TemporaryImageCacheMeta are
        // told about writes.
        this.cacheDatabase.initInvalidationTracker(frameworkSQLiteDatabase);
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.getCallbacks().get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Removes FTS sync triggers before any migration SQL runs, so migration statements execute
        // without those triggers present.
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    // Compares the expected TemporaryImageCacheMeta schema with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Capacity 4 matches the four columns. The Column arguments are name, type, notNull,
        // primary-key position (0 means not part of the key), default value and created-from.
        HashMap hashMap = new HashMap(4);
        hashMap.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        hashMap.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        hashMap.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        // id is the only NOT NULL column and sits at primary-key position 1, matching "INTEGER
        // PRIMARY KEY AUTOINCREMENT NOT NULL".
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet constraintSet = new HashSet(0);
        HashSet hashSet = new HashSet(1);
        hashSet.add(new TableInfo.Index("index_TemporaryImageCacheMeta_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("TemporaryImageCacheMeta", hashMap, constraintSet, hashSet);
        TableInfo existingInfo = TableInfo.read(frameworkSQLiteDatabase, "TemporaryImageCacheMeta");
        // TableInfo equality compares the name, columns, foreign keys and indices together. A
        // missing index or a changed nullability is enough to fail the check.
        if (tableInfo.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message carries both the expected and the found descriptions, so the
        // differing column or index can be read directly from it.
        return new RoomOpenHelper.ValidationResult(false, "TemporaryImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
    }
}
