/*
 * Describes and maintains a one-table database for DtbTicketEpisode rows, as the Room open-helper
 * delegate for deprecatedCacheDatabase. RoomOpenHelper uses createAllTables to build a new file,
 * onValidateSchema to check the stored table against the expected columns and index, the pre- and
 * post-migrate hooks around upgrades, and onOpen to hand over the ready database. All of these
 * methods work through the shared deprecatedCacheDatabase field.
 */
package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.DeprecatedCacheDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DeprecatedCacheDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final DeprecatedCacheDatabase_Impl deprecatedCacheDatabase;

    public DeprecatedCacheDatabaseOpenHelper(DeprecatedCacheDatabase_Impl deprecatedCacheDatabase) {
        // Passes 1 to the Delegate as the schema version this delegate describes.
        super(1);
        this.deprecatedCacheDatabase = deprecatedCacheDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The CREATE statements here and the expected columns and index in onValidateSchema must stay in step, or
        // onValidateSchema reports a mismatch on open. The two dates are stored as TEXT, so SQLite compares them
        // only as strings.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DtbTicketEpisode` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index means at most one row per non-null title_id. Since title_id is
        // nullable, rows with a NULL title_id are not limited by the index.
        frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DtbTicketEpisode_title_id` ON `DtbTicketEpisode` (`title_id`)");
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row, which Room reads on
        // open to match the file against this schema.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61fe1c93d04cebe5b4644b5edd0c27a3')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Drops only DtbTicketEpisode; room_master_table is left in place.
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DtbTicketEpisode`");
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.getCallbacks().get(i)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.getCallbacks().get(i)).getClass();
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // The database is stored on deprecatedCacheDatabase before the invalidation tracker and the callbacks run, so all
        // of them see the same open database.
        this.deprecatedCacheDatabase.setDatabase(frameworkSQLiteDatabase);
        // Starts change tracking on this connection so observers of DtbTicketEpisode learn about
        // writes.
        this.deprecatedCacheDatabase.initInvalidationTracker(frameworkSQLiteDatabase);
        List<? extends RoomDatabase.Callback> list = this.deprecatedCacheDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.deprecatedCacheDatabase.getCallbacks().get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Removes FTS sync triggers before migration statements run.
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    // Compares the expected DtbTicketEpisode schema with the one found in the database.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Capacity 7 matches the seven expected columns, including id.
        HashMap hashMap = new HashMap(7);
        // These six entries must mirror the CREATE statement, where every column except id is
        // nullable. For example, marking title_id NOT NULL in only one of the two places makes onValidateSchema
        // fail.
        hashMap.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        hashMap.put("ticket_count", new TableInfo.Column("ticket_count", "INTEGER", false, 0, null, 1));
        hashMap.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", false, 0, null, 1));
        hashMap.put("last_show_date", new TableInfo.Column("last_show_date", "TEXT", false, 0, null, 1));
        hashMap.put("last_used_date", new TableInfo.Column("last_used_date", "TEXT", false, 0, null, 1));
        hashMap.put("local_notificate_status", new TableInfo.Column("local_notificate_status", "INTEGER", false, 0, null, 1));
        // id is NOT NULL and primary-key position 1, matching "INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL". Every other entry uses position 0, meaning it is not part of the key.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet constraintSet = new HashSet(0);
        HashSet hashSet = new HashSet(1);
        // The expected index is unique, on title_id alone, in ascending order, matching the CREATE
        // UNIQUE INDEX statement.
        hashSet.add(new TableInfo.Index("index_DtbTicketEpisode_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("DtbTicketEpisode", hashMap, constraintSet, hashSet);
        // Reads the columns, foreign keys and indices that actually exist on disk for the same
        // table name.
        TableInfo existingInfo = TableInfo.read(frameworkSQLiteDatabase, "DtbTicketEpisode");
        // Equality covers the columns, indices and foreign keys together, so a renamed index or a
        // changed type fails just as a missing column does.
        if (tableInfo.equals(existingInfo)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The returned text shows the expected and found descriptions side by side, pointing to
        // the part that differs.
        return new RoomOpenHelper.ValidationResult(false, "DtbTicketEpisode(com.calvotor.mage2.model.sqlite.entity.DtbTicketEpisode).\n Expected:\n" + tableInfo + "\n Found:\n" + existingInfo);
    }
}
