/*
 * Gives Room the open-helper hooks for a five-table database at schema version 1. The hooks create
 * the tables, indexes and Room's identity row, drop them, pass open events to registered callbacks
 * and check each table on disk against its expected shape. RoomOpenHelper calls these hooks.
 * onOpen stores the live connection in the database object before the invalidation tracker and the
 * callbacks use it, and onValidateSchema stops at the first table whose columns or indexes differ.
 */
package app.db.persistent;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class PersistentDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * The database object whose connection field, invalidation tracker and callback list these
     * hooks write or read.
     */
    public final PersistentDatabase_Impl db;

    /**
     * Empty: no work is done before the migration steps run.
     */
    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPreMigrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
    }

    public PersistentDatabaseOpenHelper(PersistentDatabase_Impl persistentDatabase_Impl) {
        // Schema version 1, which Room compares with the version stored in the file to decide
        // whether to create, migrate or just open.
        super(1);
        this.db = persistentDatabase_Impl;
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void createAllTables(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Every table gets an AUTOINCREMENT integer id as primary key, and all other columns are
        // nullable. The unique index on episode_id keeps one row per episode, though SQLite still
        // lets several NULL values through a unique index.
        androidx.room.a_2.p(frameworkSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `ViewedEpisode` (`episode_id` INTEGER, `title_id` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedEpisode_episode_id` ON `ViewedEpisode` (`episode_id`)", "CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_title_id` ON `ViewedEpisode` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleDetailLastViewed` (`title_id` INTEGER, `viewed_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // TitleTicketStatus likewise holds one row per title_id, and PermanentImageCacheMeta's
        // priority is the only data column in the schema declared NOT NULL.
        androidx.room.a_2.p(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailLastViewed_title_id` ON `TitleDetailLastViewed` (`title_id`)", "CREATE TABLE IF NOT EXISTS `TitleTicketStatus` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)", "CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleTicketStatus_title_id` ON `TitleTicketStatus` (`title_id`)", "CREATE TABLE IF NOT EXISTS `PermanentImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `created` TEXT, `expired` TEXT, `priority` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // url is unique, giving one cache entry per address, while expired and priority get plain
        // indexes that allow repeated values.
        androidx.room.a_2.p(frameworkSQLiteDatabase, "CREATE UNIQUE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_url` ON `PermanentImageCacheMeta` (`url`)", "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_expired` ON `PermanentImageCacheMeta` (`expired`)", "CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_priority` ON `PermanentImageCacheMeta` (`priority`)", "CREATE TABLE IF NOT EXISTS `TitleEpisodeSort` (`title_id` INTEGER, `episode_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleEpisodeSort_title_id` ON `TitleEpisodeSort` (`title_id`)");
        // Room keeps the schema identity in this table and reads it back on later opens to detect
        // a schema that changed without a version bump.
        frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one identity row even if creation
        // runs again.
        frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ba6b53a885ea0590d1c8151ff3e57d87')");
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void dropAllTables(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // No CREATE statement declares a foreign key, so the tables can be dropped in any order.
        androidx.room.a_2.p(frameworkSQLiteDatabase, "DROP TABLE IF EXISTS `ViewedEpisode`", "DROP TABLE IF EXISTS `TitleDetailLastViewed`", "DROP TABLE IF EXISTS `TitleTicketStatus`", "DROP TABLE IF EXISTS `PermanentImageCacheMeta`");
        frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TitleEpisodeSort`");
        PersistentDatabase_Impl persistentDatabase_Impl = this.db;
        List list = persistentDatabase_Impl.mCallbacks;
        // The callback list may be null, in which case the loop is skipped entirely.
        if (list != null) {
            int size = list.size();
            // The size is read once and entries are fetched by index.
            for (int i = 0; i < size; i++) {
                // the callback hook does nothing here; each entry is only null-checked
                ((RoomDatabase.Callback) persistentDatabase_Impl.mCallbacks.get(i)).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onCreate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Room calls this right after createAllTables on a new file; like dropAllTables, it only
        // walks the callback list.
        PersistentDatabase_Impl persistentDatabase_Impl = this.db;
        List list = persistentDatabase_Impl.mCallbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // the callback hook does nothing here; each entry is only null-checked
                ((RoomDatabase.Callback) persistentDatabase_Impl.mCallbacks.get(i)).getClass();
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onOpen(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        PersistentDatabase_Impl persistentDatabase_Impl = this.db;
        // The connection is stored before the tracker is initialised and before any callback runs,
        // so both see a database object already bound to this connection.
        persistentDatabase_Impl.mDatabase = frameworkSQLiteDatabase;
        persistentDatabase_Impl.internalInitInvalidationTracker(frameworkSQLiteDatabase);
        List list = persistentDatabase_Impl.mCallbacks;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) persistentDatabase_Impl.mCallbacks.get(i)).onOpen(frameworkSQLiteDatabase);
            }
        }
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final void onPostMigrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Runs after each migration and removes Room's full-text-search sync triggers from the
        // migrated file.
        DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
    }

    @Override // androidx.room.RoomOpenHelper.Delegate
    public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
        // Each of the five checks builds an expected TableInfo from its columns and indexes, reads
        // the live table with TableInfo.read and compares the two. On the first mismatch it
        // returns a failure naming the entity with both shapes, and the later tables are then not
        // checked.
        HashMap map = new HashMap(3);
        // Data columns pass 0 and false where the id column below passes 1 and true, matching id's
        // role as the NOT NULL primary key in the CREATE statement.
        map.put("episode_id", new TableInfo.Column(0, "episode_id", "INTEGER", null, false, 1));
        map.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, false, 1));
        HashSet foreignKeys = androidx.room.a_2.n(map, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet = new HashSet(2);
        // The boolean marks uniqueness, so this index must be unique on disk while the title_id
        // index must not be; ASC is the sort order of the single column.
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        hashSet.add(new TableInfo.Index("index_ViewedEpisode_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo = new TableInfo("ViewedEpisode", map, foreignKeys, hashSet);
        TableInfo foundTableInfo = TableInfo.read(frameworkSQLiteDatabase, "ViewedEpisode");
        // TableInfo equality compares name, columns, foreign keys and indexes, so a dropped index
        // or a changed column type fails here.
        if (!tableInfo.equals(foundTableInfo)) {
            // The failure text names the entity class, then the expected and the found table
            // descriptions.
            return new RoomOpenHelper.ValidationResult(false, androidx.room.a_2.i("ViewedEpisode(com.calvotor.mage2.model.sqlite.database.transfer.ViewedEpisode).\n Expected:\n", tableInfo, "\n Found:\n", foundTableInfo));
        }
        HashMap map2 = new HashMap(3);
        map2.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, false, 1));
        map2.put("viewed_date", new TableInfo.Column(0, "viewed_date", "TEXT", null, false, 1));
        HashSet foreignKeys2 = androidx.room.a_2.n(map2, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet2 = new HashSet(1);
        hashSet2.add(new TableInfo.Index("index_TitleDetailLastViewed_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo2 = new TableInfo("TitleDetailLastViewed", map2, foreignKeys2, hashSet2);
        TableInfo foundTableInfo2 = TableInfo.read(frameworkSQLiteDatabase, "TitleDetailLastViewed");
        if (!tableInfo2.equals(foundTableInfo2)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.room.a_2.i("TitleDetailLastViewed(com.calvotor.mage2.model.sqlite.database.transfer.TitleDetailLastViewed).\n Expected:\n", tableInfo2, "\n Found:\n", foundTableInfo2));
        }
        HashMap map3 = new HashMap(7);
        map3.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, false, 1));
        map3.put("ticket_count", new TableInfo.Column(0, "ticket_count", "INTEGER", null, false, 1));
        map3.put("ticket_type", new TableInfo.Column(0, "ticket_type", "INTEGER", null, false, 1));
        map3.put("last_show_date", new TableInfo.Column(0, "last_show_date", "TEXT", null, false, 1));
        map3.put("last_used_date", new TableInfo.Column(0, "last_used_date", "TEXT", null, false, 1));
        map3.put("local_notificate_status", new TableInfo.Column(0, "local_notificate_status", "INTEGER", null, false, 1));
        HashSet foreignKeys3 = androidx.room.a_2.n(map3, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet3 = new HashSet(1);
        hashSet3.add(new TableInfo.Index("index_TitleTicketStatus_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo3 = new TableInfo("TitleTicketStatus", map3, foreignKeys3, hashSet3);
        TableInfo foundTableInfo3 = TableInfo.read(frameworkSQLiteDatabase, "TitleTicketStatus");
        if (!tableInfo3.equals(foundTableInfo3)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.room.a_2.i("TitleTicketStatus(com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus).\n Expected:\n", tableInfo3, "\n Found:\n", foundTableInfo3));
        }
        HashMap map4 = new HashMap(7);
        map4.put("url", new TableInfo.Column(0, "url", "TEXT", null, false, 1));
        map4.put("path", new TableInfo.Column(0, "path", "TEXT", null, false, 1));
        map4.put("size", new TableInfo.Column(0, "size", "INTEGER", null, false, 1));
        map4.put("created", new TableInfo.Column(0, "created", "TEXT", null, false, 1));
        map4.put("expired", new TableInfo.Column(0, "expired", "TEXT", null, false, 1));
        // Among the data columns, only priority passes true, mirroring its NOT NULL in
        // createAllTables; a table created without that constraint would fail validation.
        map4.put("priority", new TableInfo.Column(0, "priority", "INTEGER", null, true, 1));
        HashSet foreignKeys4 = androidx.room.a_2.n(map4, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet4 = new HashSet(3);
        // Three indexes are expected: url unique, expired and priority non-unique, matching the
        // statements in createAllTables.
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_expired", false, Arrays.asList("expired"), Arrays.asList("ASC")));
        hashSet4.add(new TableInfo.Index("index_PermanentImageCacheMeta_priority", false, Arrays.asList("priority"), Arrays.asList("ASC")));
        TableInfo tableInfo4 = new TableInfo("PermanentImageCacheMeta", map4, foreignKeys4, hashSet4);
        TableInfo foundTableInfo4 = TableInfo.read(frameworkSQLiteDatabase, "PermanentImageCacheMeta");
        if (!tableInfo4.equals(foundTableInfo4)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.room.a_2.i("PermanentImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta).\n Expected:\n", tableInfo4, "\n Found:\n", foundTableInfo4));
        }
        HashMap map5 = new HashMap(3);
        map5.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, false, 1));
        map5.put("episode_sort_type", new TableInfo.Column(0, "episode_sort_type", "INTEGER", null, false, 1));
        HashSet foreignKeys5 = androidx.room.a_2.n(map5, "id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1), 0);
        HashSet hashSet5 = new HashSet(1);
        // TitleEpisodeSort, the last table checked, again keeps one row per title_id.
        hashSet5.add(new TableInfo.Index("index_TitleEpisodeSort_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo tableInfo5 = new TableInfo("TitleEpisodeSort", map5, foreignKeys5, hashSet5);
        TableInfo foundTableInfo5 = TableInfo.read(frameworkSQLiteDatabase, "TitleEpisodeSort");
        if (!tableInfo5.equals(foundTableInfo5)) {
            return new RoomOpenHelper.ValidationResult(false, androidx.room.a_2.i("TitleEpisodeSort(com.calvotor.mage2.model.sqlite.entity.TitleEpisodeSort).\n Expected:\n", tableInfo5, "\n Found:\n", foundTableInfo5));
        }
        // Reached only when all five tables match, so Room may go on to open the database.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
