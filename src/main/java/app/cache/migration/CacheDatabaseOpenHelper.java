package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.a_2;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema of the image cache database at version 1, the value passed to the superclass. It holds
 * the single table TemporaryImageCacheMeta.
 */
public final class CacheDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final CacheDatabase_Impl cacheDatabase;

    public CacheDatabaseOpenHelper(CacheDatabase_Impl cacheDatabase) {
        super(1);
        this.cacheDatabase = cacheDatabase;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The CREATE statements here and the expected columns and index in g must stay in step, or
        // g reports a mismatch on open. IF NOT EXISTS lets these statements run against a file
        // that already has the table.
        a_2.p(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `TemporaryImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TemporaryImageCacheMeta_url` ON `TemporaryImageCacheMeta` (`url`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27da5f1b9366b328a88bc48c814324b5')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Dropping the table discards every cached row.
        frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `TemporaryImageCacheMeta`");
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.g.get(i)).getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.g.get(i)).getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is stored on cacheDatabase before m and the callbacks run, so all of them
        // see the same open database.
        this.cacheDatabase.a = frameworkSQLiteDatabase;
        this.cacheDatabase.m(frameworkSQLiteDatabase);
        List<? extends RoomDatabase.Callback> list = this.cacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.cacheDatabase.g.get(i)).a(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void e(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void f(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    // Compares the expected TemporaryImageCacheMeta schema with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        HashMap hashMap = new HashMap(4);
        // These entries must mirror the CREATE statement: url, path and size are nullable, and id
        // is the autoincrement key.
        hashMap.put("url", new TableInfo.Column(0, "url", "TEXT", null, false, 1));
        hashMap.put("path", new TableInfo.Column(0, "path", "TEXT", null, false, 1));
        hashMap.put("size", new TableInfo.Column(0, "size", "INTEGER", null, false, 1));
        HashSet constraintSet = a_2.n(hashMap, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet = new HashSet(1);
        // The url index is unique, but url is nullable, so SQLite still lets several rows hold
        // NULL there.
        hashSet.add(new TableInfo.Index("index_TemporaryImageCacheMeta_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("TemporaryImageCacheMeta", hashMap, constraintSet, hashSet);
        TableInfo existingInfo = TableInfo.a(frameworkSQLiteDatabase, "TemporaryImageCacheMeta");
        if (tableInfo.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The message prints the expected schema and the one found, so the differing side can be
        // read off.
        return new RoomOpenHelper.ValidationResult(false, a_2.i("TemporaryImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.TemporaryImageCacheMeta).\n Expected:\n", tableInfo, "\n Found:\n", existingInfo));
    }
}
