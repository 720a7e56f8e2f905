package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.a_2;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.DeprecatedCacheDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Schema of the deprecated cache database at version 1, the value passed to the superclass. It
 * holds the single table DtbTicketEpisode.
 */
public final class DeprecatedCacheDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final DeprecatedCacheDatabase_Impl deprecatedCacheDatabase;

    public DeprecatedCacheDatabaseOpenHelper(DeprecatedCacheDatabase_Impl deprecatedCacheDatabase) {
        super(1);
        this.deprecatedCacheDatabase = deprecatedCacheDatabase;
    }

    @Override
    public final void a(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The CREATE statements here and the expected columns and index in g must stay in step, or
        // g reports a mismatch on open. The two dates are stored as TEXT, so SQLite compares them
        // only as strings.
        a_2.p(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `DtbTicketEpisode` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_DtbTicketEpisode_title_id` ON `DtbTicketEpisode` (`title_id`)", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61fe1c93d04cebe5b4644b5edd0c27a3')");
    }

    @Override
    public final void b(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Dropping the table discards every stored row.
        frameworkSQLiteDatabase.D("DROP TABLE IF EXISTS `DtbTicketEpisode`");
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.g.get(i)).getClass();
            }
        }
    }

    @Override
    public final void c(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.g.get(i)).getClass();
            }
        }
    }

    @Override
    public final void d(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is stored on deprecatedCacheDatabase before m and the callbacks run, so all
        // of them see the same open database.
        this.deprecatedCacheDatabase.a = frameworkSQLiteDatabase;
        this.deprecatedCacheDatabase.m(frameworkSQLiteDatabase);
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.g;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.g.get(i)).a(frameworkSQLiteDatabase);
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

    // Compares the expected DtbTicketEpisode schema with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        HashMap hashMap = new HashMap(7);
        // These six entries must mirror the CREATE statement, where every column except id is
        // nullable. For example, marking title_id NOT NULL in only one of the two places makes g
        // fail.
        hashMap.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, false, 1));
        hashMap.put("ticket_count", new TableInfo.Column(0, "ticket_count", "INTEGER", null, false, 1));
        hashMap.put("ticket_type", new TableInfo.Column(0, "ticket_type", "INTEGER", null, false, 1));
        hashMap.put("last_show_date", new TableInfo.Column(0, "last_show_date", "TEXT", null, false, 1));
        hashMap.put("last_used_date", new TableInfo.Column(0, "last_used_date", "TEXT", null, false, 1));
        hashMap.put("local_notificate_status", new TableInfo.Column(0, "local_notificate_status", "INTEGER", null, false, 1));
        HashSet constraintSet = a_2.n(hashMap, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet = new HashSet(1);
        // The title_id index is unique, so there is at most one row for each non-null title_id.
        // Because title_id is nullable, SQLite still accepts several rows with NULL there.
        hashSet.add(new TableInfo.Index("index_DtbTicketEpisode_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("DtbTicketEpisode", hashMap, constraintSet, hashSet);
        TableInfo existingInfo = TableInfo.a(frameworkSQLiteDatabase, "DtbTicketEpisode");
        if (tableInfo.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The message prints the expected schema and the one found, so the differing side can be
        // read off.
        return new RoomOpenHelper.ValidationResult(false, a_2.i("DtbTicketEpisode(com.calvotor.mage2.model.sqlite.entity.DtbTicketEpisode).\n Expected:\n", tableInfo, "\n Found:\n", existingInfo));
    }
}
