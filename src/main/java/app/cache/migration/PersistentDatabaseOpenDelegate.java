/*
 * Defines the tables of a Room-managed SQLite store and the hooks that Room's open helper calls
 * around them. createAllTables runs every CREATE TABLE and CREATE INDEX statement, then writes the
 * identity row into room_master_table. dropAllTables removes the entity tables. onValidateSchema
 * builds an expected TableInfo for each table, reads the live table with TableInfo.read, and stops
 * at the first table that differs. onOpen hands the opened connection to the wrapped database
 * object, then runs each registered callback's onOpen. That wrapped database, held in one field,
 * is the only state these methods share.
 */
package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Opens the persistent store at schema version 12. The CREATE statements in createAllTables and the expected
 * shapes in onValidateSchema describe the same eighteen tables and must change together. A column, NOT NULL,
 * DEFAULT, key or index that differs between them makes onValidateSchema report a mismatch.
 */
public final class PersistentDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database object this delegate serves. dropAllTables, onCreate and onOpen all read its
     * callback list, and onOpen also stores the opened connection in it and starts its
     * invalidation tracker. The field is final and set only in the constructor, so a delegate
     * always reports to the same instance. The field is dereferenced without a null check, so it
     * must not be null.
     */
    public final PersistentDatabase_Impl persistentDatabase;

    /**
     * Only stores the database object; no SQL runs here. The instance passed in must not be null,
     * because onOpen and both callback loops call methods on it without checking.
     */
    public PersistentDatabaseOpenDelegate(PersistentDatabase_Impl persistentDatabase) {
        // Schema version passed to the base delegate. Raise it in step with any table, column or
        // index change made in createAllTables and onValidateSchema.
        super(12);
        this.persistentDatabase = persistentDatabase;
    }

    /**
     * Every statement uses IF NOT EXISTS, so a file that already holds some of these tables or
     * indexes skips them instead of throwing. An existing table with a different shape is left as
     * it is, and only onValidateSchema would report it. Statements run one at a time through
     * execSQL. Each CREATE INDEX follows its own table, because SQLite needs the table to exist
     * before it can index it.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // A single INTEGER column declared as the table's PRIMARY KEY becomes SQLite's rowid
        // alias. title_id therefore both identifies the row and rejects duplicates. A second plain
        // insert with the same title_id fails unless the statement names a conflict policy such as
        // REPLACE.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AccountPaidTitleId` (`title_id` INTEGER NOT NULL, PRIMARY KEY(`title_id`))");
        // All four columns are NOT NULL and none has a DEFAULT, so every insert must supply each
        // one. start_date is TEXT, so SQLite compares and sorts it as a string, by the text form
        // the caller writes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComicReservation` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `is_notified` INTEGER NOT NULL, PRIMARY KEY(`comic_id`))");
        // Only id is NOT NULL; episode_id, title_id and support_status accept NULL. Because id is
        // AUTOINCREMENT, SQLite records the largest id used in sqlite_sequence and does not hand
        // out the id of a deleted row again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodeSupportStatus` (`episode_id` INTEGER, `title_id` INTEGER, `support_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index is what keeps episode_id from repeating. SQLite treats NULLs as
        // distinct in a unique index, so several rows with a NULL episode_id can coexist, while
        // two rows with episode_id 7 are rejected.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_episode_id` ON `EpisodeSupportStatus` (`episode_id`)");
        // This index and the next are plain, not unique. They speed up lookups by title_id and by
        // support_status, and many rows may share either value.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_title_id` ON `EpisodeSupportStatus` (`title_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_EpisodeSupportStatus_support_status` ON `EpisodeSupportStatus` (`support_status`)");
        // Here title_id is NOT NULL, and the unique index below allows it at most once. Each title
        // therefore has a single pin row, keyed by an id that SQLite assigns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePinTitle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_id` INTEGER NOT NULL, `favorite_pin_state` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavoritePinTitle_title_id` ON `FavoritePinTitle` (`title_id`)");
        // Eleven NOT NULL columns, and nothing is indexed except the primary key on id. Because id
        // is not AUTOINCREMENT, ids freed by deleting rows can be reused. A filter on any of the
        // name or kana columns scans the whole table, since none of them has an index.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IncrementalSearch` (`id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, `title_name_kana` TEXT NOT NULL, `title_name_convert` TEXT NOT NULL, `title_name_convert_kana` TEXT NOT NULL, `author_name` TEXT NOT NULL, `author_name_kana` TEXT NOT NULL, `author_name_convert` TEXT NOT NULL, `author_name_convert_kana` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Apart from id, priority is the only NOT NULL column; url, path, size, created and
        // expired may all be NULL. created and expired are TEXT, so comparing or ordering by
        // expired is a string comparison. That follows time order only if every value is written
        // in one fixed-width format.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PermanentImageCacheMeta` (`url` TEXT, `path` TEXT, `size` INTEGER, `created` TEXT, `expired` TEXT, `priority` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index allows one metadata row per url. Rows whose url is NULL are exempt from
        // the check, as in any SQLite unique index, so several of them can exist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_url` ON `PermanentImageCacheMeta` (`url`)");
        // Plain indexes on expired and on priority let queries that filter or sort by either
        // column use the index instead of scanning every row.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_expired` ON `PermanentImageCacheMeta` (`expired`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_PermanentImageCacheMeta_priority` ON `PermanentImageCacheMeta` (`priority`)");
        // title_id is nullable but made unique by the next index, so each non-NULL title has at
        // most one row of TitleComicSort.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleComicSort` (`title_id` INTEGER, `title_comic_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleComicSort_title_id` ON `TitleComicSort` (`title_id`)");
        // One row per non-NULL title_id, through the unique index below. Every column except id is
        // nullable, so an insert may leave any of the four TEXT dates as NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleDetailLastViewed` (`title_id` INTEGER, `viewed_date` TEXT, `comic_tab_last_viewed_date` TEXT, `comic_tab_checked_latest_comic_published_date` TEXT, `comic_tab_checked_free_comic_notice_update_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailLastViewed_title_id` ON `TitleDetailLastViewed` (`title_id`)");
        // Follows the same pattern as TitleComicSort: a nullable title_id made unique by the
        // following index, plus a nullable TEXT last_close_date.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleDetailMediaBanner` (`title_id` INTEGER, `last_close_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailMediaBanner_title_id` ON `TitleDetailMediaBanner` (`title_id`)");
        // Same layout as TitleComicSort with episode_sort_type as its data column. Its own unique
        // index on title_id keeps at most one row per title.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleEpisodeSort` (`title_id` INTEGER, `episode_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleEpisodeSort_title_id` ON `TitleEpisodeSort` (`title_id`)");
        // As in AccountPaidTitleId, title_id is the INTEGER primary key and so the rowid.
        // title_name is NOT NULL, so no row can be stored without a name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleName` (`title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, PRIMARY KEY(`title_id`))");
        // Six nullable data columns. The unique index on title_id gives at most one row per title.
        // No column has a DEFAULT, so a value left out of an insert reads back as NULL, not 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleTicketStatus` (`title_id` INTEGER, `ticket_count` INTEGER, `ticket_type` INTEGER, `last_show_date` TEXT, `last_used_date` TEXT, `local_notificate_status` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleTicketStatus_title_id` ON `TitleTicketStatus` (`title_id`)");
        // is_trial is NOT NULL DEFAULT 0, so an insert that omits it stores 0. onValidateSchema expects the same
        // default as the string "0", and changing one side alone fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedComic` (`comic_id` INTEGER, `title_id` INTEGER, `last_read_page` INTEGER, `last_page_viewed` INTEGER, `last_read_time_mills` INTEGER, `is_trial` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index keeps one row per comic_id, with NULL comic_ids exempt. The four plain
        // indexes that follow cover title_id, last_read_page, last_page_viewed and
        // last_read_time_mills.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedComic_comic_id` ON `ViewedComic` (`comic_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_title_id` ON `ViewedComic` (`title_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_page` ON `ViewedComic` (`last_read_page`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_page_viewed` ON `ViewedComic` (`last_page_viewed`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_time_mills` ON `ViewedComic` (`last_read_time_mills`)");
        // The primary key is composite, so uniqueness applies to the pair. Rows (comic_id 5, type
        // 1) and (5, 2) can coexist, but a second (5, 1) is rejected. The key spans two columns,
        // so it is not a rowid alias: SQLite keeps a separate rowid and builds an automatic index
        // for the pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedComicReservationToast` (`comic_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, PRIMARY KEY(`comic_id`, `type`))");
        // Index names include the column name exactly as written, as in
        // index_ViewedEpisode_lastpage_viewed. onValidateSchema matches indexes by exact name, so
        // renaming a column also means renaming its index, in both methods.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ViewedEpisode` (`episode_id` INTEGER, `title_id` INTEGER, `lastpage_viewed` INTEGER, `last_read_time_mills` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedEpisode_episode_id` ON `ViewedEpisode` (`episode_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_title_id` ON `ViewedEpisode` (`title_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_lastpage_viewed` ON `ViewedEpisode` (`lastpage_viewed`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedEpisode_last_read_time_mills` ON `ViewedEpisode` (`last_read_time_mills`)");
        // icon_id is NOT NULL and unique, so a plain insert of an icon_id that is already stored
        // fails. A caller must either give a conflict policy or delete the old row first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileIconSelected` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileIconSelected_icon_id` ON `ProfileIconSelected` (`icon_id`)");
        // Follows the same unique icon_id rule as ProfileIconSelected. last_saved_time_mills is a
        // NOT NULL INTEGER, so sorting by it is numeric, not textual.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileIconSaved` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL, `last_saved_time_mills` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileIconSaved_icon_id` ON `ProfileIconSaved` (`icon_id`)");
        // search_word is a TEXT primary key, so it is not a rowid alias. The table keeps its own
        // rowid, and SQLite creates an automatic unique index for the key, separate from the named
        // index created below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TitleSearchHistory` (`search_word` TEXT NOT NULL, `last_search_time_mills` INTEGER NOT NULL, PRIMARY KEY(`search_word`))");
        // This unique index covers the same column as the primary key. onValidateSchema expects it by this name,
        // so removing it here alone fails validation.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleSearchHistory_search_word` ON `TitleSearchHistory` (`search_word`)");
        // room_master_table is created after all the entity tables. dropAllTables does not drop
        // it, so it survives a drop-and-create cycle.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on key 42 keeps exactly one identity row: running createAllTables
        // again overwrites the stored hash instead of adding a second row. Room reads
        // identity_hash from this table when it opens the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46d2df3e4c284706a13f8dac9abb7d71')");
    }

    /**
     * Drops the eighteen entity tables in the same order createAllTables creates them. In SQLite,
     * DROP TABLE also removes the table's indexes, so no DROP INDEX statements are needed. IF
     * EXISTS lets the method run on a partly built file. room_master_table is kept, and the INSERT
     * OR REPLACE in createAllTables later overwrites its row.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AccountPaidTitleId`");
        db.execSQL("DROP TABLE IF EXISTS `ComicReservation`");
        db.execSQL("DROP TABLE IF EXISTS `EpisodeSupportStatus`");
        db.execSQL("DROP TABLE IF EXISTS `FavoritePinTitle`");
        db.execSQL("DROP TABLE IF EXISTS `IncrementalSearch`");
        db.execSQL("DROP TABLE IF EXISTS `PermanentImageCacheMeta`");
        db.execSQL("DROP TABLE IF EXISTS `TitleComicSort`");
        db.execSQL("DROP TABLE IF EXISTS `TitleDetailLastViewed`");
        db.execSQL("DROP TABLE IF EXISTS `TitleDetailMediaBanner`");
        db.execSQL("DROP TABLE IF EXISTS `TitleEpisodeSort`");
        db.execSQL("DROP TABLE IF EXISTS `TitleName`");
        db.execSQL("DROP TABLE IF EXISTS `TitleTicketStatus`");
        db.execSQL("DROP TABLE IF EXISTS `ViewedComic`");
        db.execSQL("DROP TABLE IF EXISTS `ViewedComicReservationToast`");
        db.execSQL("DROP TABLE IF EXISTS `ViewedEpisode`");
        db.execSQL("DROP TABLE IF EXISTS `ProfileIconSelected`");
        db.execSQL("DROP TABLE IF EXISTS `ProfileIconSaved`");
        db.execSQL("DROP TABLE IF EXISTS `TitleSearchHistory`");
        // Registered callbacks have no handler for this event; each is only touched.
        List<? extends RoomDatabase.Callback> list = persistentDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                persistentDatabase.getCallbacks().get(i).getClass();
            }
        }
    }

    /**
     * Runs no SQL of its own; the tables and the identity row come from createAllTables.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Registered callbacks have no handler for this event; each is only touched.
        List<? extends RoomDatabase.Callback> list = persistentDatabase.getCallbacks();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                persistentDatabase.getCallbacks().get(i).getClass();
            }
        }
    }

    /**
     * setDatabase runs first, so the database object holds this connection before
     * initInvalidationTracker runs and before any callback's onOpen. Each callback therefore
     * receives a database that already has its tracker set up.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        persistentDatabase.setDatabase(db);
        persistentDatabase.initInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> list = persistentDatabase.getCallbacks();
        // With a null list, no callback is invoked and the method ends after initInvalidationTracker.
        if (list != null) {
            // size is read once, while each element is fetched again through persistentDatabase.getCallbacks().
            // The list must therefore keep at least that many entries until the loop ends.
            // Callbacks run in list order.
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // The call has no try/catch, so if one callback throws, the callbacks after it in
                // the list never run and the exception leaves onOpen.
                persistentDatabase.getCallbacks().get(i).onOpen(db);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) { }

    /**
     * DBUtil.dropFtsSyncTriggers removes any full-text-search sync triggers that Room left in the
     * file, before the migration steps run against the tables.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the eighteen tables in the same order as createAllTables, one block per table. Each
     * block builds a map of expected columns, an empty foreign-key set and an index set. It wraps
     * them in a TableInfo and compares that, with equals, against TableInfo.read of the live
     * table. The first table that differs returns a failed result showing both shapes, and the
     * later tables are not checked.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> _columnsAccountPaidTitleId = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, declared type, notNull flag, primary key position and default
        // value. Position 1 marks the only key column and 0 a column outside the key. This entry
        // matches `title_id` INTEGER NOT NULL with PRIMARY KEY(`title_id`) in createAllTables.
        _columnsAccountPaidTitleId.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1));
        // No table here declares a foreign key, so every foreign-key set is empty. Adding a
        // REFERENCES clause in createAllTables without adding the matching entry here would fail
        // this check.
        HashSet<TableInfo.ForeignKey> _foreignKeysAccountPaidTitleId = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesAccountPaidTitleId = new HashSet<TableInfo.Index>(0);
        TableInfo _infoAccountPaidTitleId = new TableInfo("AccountPaidTitleId", _columnsAccountPaidTitleId, _foreignKeysAccountPaidTitleId, _indicesAccountPaidTitleId);
        TableInfo _existingAccountPaidTitleId = TableInfo.read(db, "AccountPaidTitleId");
        if (!_infoAccountPaidTitleId.equals(_existingAccountPaidTitleId)) {
            // The message gives the table name, its entity class in parentheses, then the expected
            // and found TableInfo on separate lines. Comparing the two shows which column or index
            // is off.
            return new RoomOpenHelper.ValidationResult(false, "AccountPaidTitleId(com.calvotor.mage2.model.sqlite.entity.AccountPaidTitleId).\n Expected:\n" + _infoAccountPaidTitleId + "\n Found:\n" + _existingAccountPaidTitleId);
        }
        HashMap<String, TableInfo.Column> _columnsComicReservation = new HashMap<String, TableInfo.Column>(4);
        // Only comic_id has primary key position 1. The other three columns are NOT NULL with
        // position 0, as in the CREATE statement.
        _columnsComicReservation.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        _columnsComicReservation.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsComicReservation.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        _columnsComicReservation.put("is_notified", new TableInfo.Column("is_notified", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysComicReservation = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesComicReservation = new HashSet<TableInfo.Index>(0);
        TableInfo _infoComicReservation = new TableInfo("ComicReservation", _columnsComicReservation, _foreignKeysComicReservation, _indicesComicReservation);
        TableInfo _existingComicReservation = TableInfo.read(db, "ComicReservation");
        if (!_infoComicReservation.equals(_existingComicReservation)) {
            return new RoomOpenHelper.ValidationResult(false, "ComicReservation(com.calvotor.mage2.model.sqlite.entity.ComicReservation).\n Expected:\n" + _infoComicReservation + "\n Found:\n" + _existingComicReservation);
        }
        HashMap<String, TableInfo.Column> _columnsEpisodeSupportStatus = new HashMap<String, TableInfo.Column>(4);
        // The three data columns have notNull false, because they are nullable in SQL. id is NOT
        // NULL at key position 1, matching the AUTOINCREMENT key.
        _columnsEpisodeSupportStatus.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, 1));
        _columnsEpisodeSupportStatus.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsEpisodeSupportStatus.put("support_status", new TableInfo.Column("support_status", "INTEGER", false, 0, null, 1));
        _columnsEpisodeSupportStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeSupportStatus = new HashSet<TableInfo.ForeignKey>(0);
        // The set is sized for three indexes. Each Index takes a name, a unique flag, a column
        // list and a list of sort orders. Only the episode_id index is unique, matching CREATE
        // UNIQUE INDEX. Making it non-unique here, or renaming it on one side only, fails the
        // check.
        HashSet<TableInfo.Index> _indicesEpisodeSupportStatus = new HashSet<TableInfo.Index>(3);
        _indicesEpisodeSupportStatus.add(new TableInfo.Index("index_EpisodeSupportStatus_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        _indicesEpisodeSupportStatus.add(new TableInfo.Index("index_EpisodeSupportStatus_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        _indicesEpisodeSupportStatus.add(new TableInfo.Index("index_EpisodeSupportStatus_support_status", false, Arrays.asList("support_status"), Arrays.asList("ASC")));
        TableInfo _infoEpisodeSupportStatus = new TableInfo("EpisodeSupportStatus", _columnsEpisodeSupportStatus, _foreignKeysEpisodeSupportStatus, _indicesEpisodeSupportStatus);
        TableInfo _existingEpisodeSupportStatus = TableInfo.read(db, "EpisodeSupportStatus");
        if (!_infoEpisodeSupportStatus.equals(_existingEpisodeSupportStatus)) {
            return new RoomOpenHelper.ValidationResult(false, "EpisodeSupportStatus(com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus).\n Expected:\n" + _infoEpisodeSupportStatus + "\n Found:\n" + _existingEpisodeSupportStatus);
        }
        HashMap<String, TableInfo.Column> _columnsFavoritePinTitle = new HashMap<String, TableInfo.Column>(3);
        // The columns sit in a HashMap keyed by name, so the order of put calls does not matter.
        // id is listed first, as in the CREATE statement, but any order compares equal.
        _columnsFavoritePinTitle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoritePinTitle.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsFavoritePinTitle.put("favorite_pin_state", new TableInfo.Column("favorite_pin_state", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysFavoritePinTitle = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesFavoritePinTitle = new HashSet<TableInfo.Index>(1);
        _indicesFavoritePinTitle.add(new TableInfo.Index("index_FavoritePinTitle_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoFavoritePinTitle = new TableInfo("FavoritePinTitle", _columnsFavoritePinTitle, _foreignKeysFavoritePinTitle, _indicesFavoritePinTitle);
        TableInfo _existingFavoritePinTitle = TableInfo.read(db, "FavoritePinTitle");
        if (!_infoFavoritePinTitle.equals(_existingFavoritePinTitle)) {
            return new RoomOpenHelper.ValidationResult(false, "FavoritePinTitle(com.calvotor.mage2.model.sqlite.entity.FavoritePinTitle).\n Expected:\n" + _infoFavoritePinTitle + "\n Found:\n" + _existingFavoritePinTitle);
        }
        // Capacity 11 equals the eleven columns of IncrementalSearch. It only sizes the map and
        // plays no part in the comparison.
        HashMap<String, TableInfo.Column> _columnsIncrementalSearch = new HashMap<String, TableInfo.Column>(11);
        _columnsIncrementalSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIncrementalSearch.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsIncrementalSearch.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("title_name_kana", new TableInfo.Column("title_name_kana", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("title_name_convert", new TableInfo.Column("title_name_convert", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("title_name_convert_kana", new TableInfo.Column("title_name_convert_kana", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("author_name_kana", new TableInfo.Column("author_name_kana", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("author_name_convert", new TableInfo.Column("author_name_convert", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("author_name_convert_kana", new TableInfo.Column("author_name_convert_kana", "TEXT", true, 0, null, 1));
        _columnsIncrementalSearch.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysIncrementalSearch = new HashSet<TableInfo.ForeignKey>(0);
        // The empty index set means no named index is expected on IncrementalSearch. An index
        // added only in createAllTables would appear in the found shape and fail validation.
        HashSet<TableInfo.Index> _indicesIncrementalSearch = new HashSet<TableInfo.Index>(0);
        TableInfo _infoIncrementalSearch = new TableInfo("IncrementalSearch", _columnsIncrementalSearch, _foreignKeysIncrementalSearch, _indicesIncrementalSearch);
        TableInfo _existingIncrementalSearch = TableInfo.read(db, "IncrementalSearch");
        if (!_infoIncrementalSearch.equals(_existingIncrementalSearch)) {
            return new RoomOpenHelper.ValidationResult(false, "IncrementalSearch(com.calvotor.mage2.model.sqlite.entity.IncrementalSearch).\n Expected:\n" + _infoIncrementalSearch + "\n Found:\n" + _existingIncrementalSearch);
        }
        HashMap<String, TableInfo.Column> _columnsPermanentImageCacheMeta = new HashMap<String, TableInfo.Column>(7);
        _columnsPermanentImageCacheMeta.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsPermanentImageCacheMeta.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsPermanentImageCacheMeta.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsPermanentImageCacheMeta.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsPermanentImageCacheMeta.put("expired", new TableInfo.Column("expired", "TEXT", false, 0, null, 1));
        // priority is the only NOT NULL data column here. A row without a priority cannot be
        // stored, unlike the nullable columns url through expired.
        _columnsPermanentImageCacheMeta.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsPermanentImageCacheMeta.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPermanentImageCacheMeta = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesPermanentImageCacheMeta = new HashSet<TableInfo.Index>(3);
        // Three indexes are expected: a unique one on url and plain ones on expired and priority.
        // Each covers one column, ascending, as created in createAllTables.
        _indicesPermanentImageCacheMeta.add(new TableInfo.Index("index_PermanentImageCacheMeta_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        _indicesPermanentImageCacheMeta.add(new TableInfo.Index("index_PermanentImageCacheMeta_expired", false, Arrays.asList("expired"), Arrays.asList("ASC")));
        _indicesPermanentImageCacheMeta.add(new TableInfo.Index("index_PermanentImageCacheMeta_priority", false, Arrays.asList("priority"), Arrays.asList("ASC")));
        TableInfo _infoPermanentImageCacheMeta = new TableInfo("PermanentImageCacheMeta", _columnsPermanentImageCacheMeta, _foreignKeysPermanentImageCacheMeta, _indicesPermanentImageCacheMeta);
        TableInfo _existingPermanentImageCacheMeta = TableInfo.read(db, "PermanentImageCacheMeta");
        if (!_infoPermanentImageCacheMeta.equals(_existingPermanentImageCacheMeta)) {
            return new RoomOpenHelper.ValidationResult(false, "PermanentImageCacheMeta(com.calvotor.mage2.model.sqlite.entity.PermanentImageCacheMeta).\n Expected:\n" + _infoPermanentImageCacheMeta + "\n Found:\n" + _existingPermanentImageCacheMeta);
        }
        HashMap<String, TableInfo.Column> _columnsTitleComicSort = new HashMap<String, TableInfo.Column>(3);
        // Both data columns are nullable. Uniqueness of title_id comes only from the unique index,
        // not from a NOT NULL or key flag.
        _columnsTitleComicSort.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsTitleComicSort.put("title_comic_sort_type", new TableInfo.Column("title_comic_sort_type", "INTEGER", false, 0, null, 1));
        _columnsTitleComicSort.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleComicSort = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleComicSort = new HashSet<TableInfo.Index>(1);
        _indicesTitleComicSort.add(new TableInfo.Index("index_TitleComicSort_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoTitleComicSort = new TableInfo("TitleComicSort", _columnsTitleComicSort, _foreignKeysTitleComicSort, _indicesTitleComicSort);
        TableInfo _existingTitleComicSort = TableInfo.read(db, "TitleComicSort");
        if (!_infoTitleComicSort.equals(_existingTitleComicSort)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleComicSort(com.calvotor.mage2.model.sqlite.entity.TitleComicSort).\n Expected:\n" + _infoTitleComicSort + "\n Found:\n" + _existingTitleComicSort);
        }
        // Capacity 6 covers the five nullable columns plus id.
        HashMap<String, TableInfo.Column> _columnsTitleDetailLastViewed = new HashMap<String, TableInfo.Column>(6);
        _columnsTitleDetailLastViewed.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsTitleDetailLastViewed.put("viewed_date", new TableInfo.Column("viewed_date", "TEXT", false, 0, null, 1));
        _columnsTitleDetailLastViewed.put("comic_tab_last_viewed_date", new TableInfo.Column("comic_tab_last_viewed_date", "TEXT", false, 0, null, 1));
        _columnsTitleDetailLastViewed.put("comic_tab_checked_latest_comic_published_date", new TableInfo.Column("comic_tab_checked_latest_comic_published_date", "TEXT", false, 0, null, 1));
        _columnsTitleDetailLastViewed.put("comic_tab_checked_free_comic_notice_update_date", new TableInfo.Column("comic_tab_checked_free_comic_notice_update_date", "TEXT", false, 0, null, 1));
        _columnsTitleDetailLastViewed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleDetailLastViewed = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleDetailLastViewed = new HashSet<TableInfo.Index>(1);
        // A single unique index on title_id is expected, which gives one row per non-NULL
        // title_id.
        _indicesTitleDetailLastViewed.add(new TableInfo.Index("index_TitleDetailLastViewed_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoTitleDetailLastViewed = new TableInfo("TitleDetailLastViewed", _columnsTitleDetailLastViewed, _foreignKeysTitleDetailLastViewed, _indicesTitleDetailLastViewed);
        TableInfo _existingTitleDetailLastViewed = TableInfo.read(db, "TitleDetailLastViewed");
        if (!_infoTitleDetailLastViewed.equals(_existingTitleDetailLastViewed)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleDetailLastViewed(com.calvotor.mage2.model.sqlite.entity.TitleDetailLastViewed).\n Expected:\n" + _infoTitleDetailLastViewed + "\n Found:\n" + _existingTitleDetailLastViewed);
        }
        HashMap<String, TableInfo.Column> _columnsTitleDetailMediaBanner = new HashMap<String, TableInfo.Column>(3);
        // Two nullable data columns and the id key. The unique title_id index below is the only
        // index expected.
        _columnsTitleDetailMediaBanner.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsTitleDetailMediaBanner.put("last_close_date", new TableInfo.Column("last_close_date", "TEXT", false, 0, null, 1));
        _columnsTitleDetailMediaBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleDetailMediaBanner = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleDetailMediaBanner = new HashSet<TableInfo.Index>(1);
        _indicesTitleDetailMediaBanner.add(new TableInfo.Index("index_TitleDetailMediaBanner_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoTitleDetailMediaBanner = new TableInfo("TitleDetailMediaBanner", _columnsTitleDetailMediaBanner, _foreignKeysTitleDetailMediaBanner, _indicesTitleDetailMediaBanner);
        TableInfo _existingTitleDetailMediaBanner = TableInfo.read(db, "TitleDetailMediaBanner");
        if (!_infoTitleDetailMediaBanner.equals(_existingTitleDetailMediaBanner)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleDetailMediaBanner(com.calvotor.mage2.model.sqlite.entity.TitleDetailMediaBanner).\n Expected:\n" + _infoTitleDetailMediaBanner + "\n Found:\n" + _existingTitleDetailMediaBanner);
        }
        HashMap<String, TableInfo.Column> _columnsTitleEpisodeSort = new HashMap<String, TableInfo.Column>(3);
        // Mirrors TitleComicSort with episode_sort_type as the data column. The two tables are
        // checked separately, so changing one leaves the other's check unaffected.
        _columnsTitleEpisodeSort.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsTitleEpisodeSort.put("episode_sort_type", new TableInfo.Column("episode_sort_type", "INTEGER", false, 0, null, 1));
        _columnsTitleEpisodeSort.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleEpisodeSort = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleEpisodeSort = new HashSet<TableInfo.Index>(1);
        _indicesTitleEpisodeSort.add(new TableInfo.Index("index_TitleEpisodeSort_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoTitleEpisodeSort = new TableInfo("TitleEpisodeSort", _columnsTitleEpisodeSort, _foreignKeysTitleEpisodeSort, _indicesTitleEpisodeSort);
        TableInfo _existingTitleEpisodeSort = TableInfo.read(db, "TitleEpisodeSort");
        if (!_infoTitleEpisodeSort.equals(_existingTitleEpisodeSort)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleEpisodeSort(com.calvotor.mage2.model.sqlite.entity.TitleEpisodeSort).\n Expected:\n" + _infoTitleEpisodeSort + "\n Found:\n" + _existingTitleEpisodeSort);
        }
        HashMap<String, TableInfo.Column> _columnsTitleName = new HashMap<String, TableInfo.Column>(2);
        // title_id is both NOT NULL and at key position 1. No named index is expected, because the
        // integer key needs none.
        _columnsTitleName.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1));
        _columnsTitleName.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleName = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleName = new HashSet<TableInfo.Index>(0);
        TableInfo _infoTitleName = new TableInfo("TitleName", _columnsTitleName, _foreignKeysTitleName, _indicesTitleName);
        TableInfo _existingTitleName = TableInfo.read(db, "TitleName");
        if (!_infoTitleName.equals(_existingTitleName)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleName(com.calvotor.mage2.model.sqlite.entity.TitleName).\n Expected:\n" + _infoTitleName + "\n Found:\n" + _existingTitleName);
        }
        HashMap<String, TableInfo.Column> _columnsTitleTicketStatus = new HashMap<String, TableInfo.Column>(7);
        // All six data columns expect notNull false and a null default. Adding a DEFAULT to any of
        // them in createAllTables alone would differ from this expectation.
        _columnsTitleTicketStatus.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsTitleTicketStatus.put("ticket_count", new TableInfo.Column("ticket_count", "INTEGER", false, 0, null, 1));
        _columnsTitleTicketStatus.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", false, 0, null, 1));
        _columnsTitleTicketStatus.put("last_show_date", new TableInfo.Column("last_show_date", "TEXT", false, 0, null, 1));
        _columnsTitleTicketStatus.put("last_used_date", new TableInfo.Column("last_used_date", "TEXT", false, 0, null, 1));
        _columnsTitleTicketStatus.put("local_notificate_status", new TableInfo.Column("local_notificate_status", "INTEGER", false, 0, null, 1));
        _columnsTitleTicketStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleTicketStatus = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleTicketStatus = new HashSet<TableInfo.Index>(1);
        _indicesTitleTicketStatus.add(new TableInfo.Index("index_TitleTicketStatus_title_id", true, Arrays.asList("title_id"), Arrays.asList("ASC")));
        TableInfo _infoTitleTicketStatus = new TableInfo("TitleTicketStatus", _columnsTitleTicketStatus, _foreignKeysTitleTicketStatus, _indicesTitleTicketStatus);
        TableInfo _existingTitleTicketStatus = TableInfo.read(db, "TitleTicketStatus");
        if (!_infoTitleTicketStatus.equals(_existingTitleTicketStatus)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleTicketStatus(com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus).\n Expected:\n" + _infoTitleTicketStatus + "\n Found:\n" + _existingTitleTicketStatus);
        }
        HashMap<String, TableInfo.Column> _columnsViewedComic = new HashMap<String, TableInfo.Column>(7);
        _columnsViewedComic.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", false, 0, null, 1));
        _columnsViewedComic.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsViewedComic.put("last_read_page", new TableInfo.Column("last_read_page", "INTEGER", false, 0, null, 1));
        _columnsViewedComic.put("last_page_viewed", new TableInfo.Column("last_page_viewed", "INTEGER", false, 0, null, 1));
        _columnsViewedComic.put("last_read_time_mills", new TableInfo.Column("last_read_time_mills", "INTEGER", false, 0, null, 1));
        _columnsViewedComic.put("is_trial", new TableInfo.Column("is_trial", "INTEGER", true, 0, "0", 1));
        _columnsViewedComic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysViewedComic = new HashSet<TableInfo.ForeignKey>(0);
        // Five indexes are expected, and only the comic_id index is unique. Each order list holds
        // one ASC, one per indexed column.
        HashSet<TableInfo.Index> _indicesViewedComic = new HashSet<TableInfo.Index>(5);
        _indicesViewedComic.add(new TableInfo.Index("index_ViewedComic_comic_id", true, Arrays.asList("comic_id"), Arrays.asList("ASC")));
        _indicesViewedComic.add(new TableInfo.Index("index_ViewedComic_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        _indicesViewedComic.add(new TableInfo.Index("index_ViewedComic_last_read_page", false, Arrays.asList("last_read_page"), Arrays.asList("ASC")));
        _indicesViewedComic.add(new TableInfo.Index("index_ViewedComic_last_page_viewed", false, Arrays.asList("last_page_viewed"), Arrays.asList("ASC")));
        _indicesViewedComic.add(new TableInfo.Index("index_ViewedComic_last_read_time_mills", false, Arrays.asList("last_read_time_mills"), Arrays.asList("ASC")));
        TableInfo _infoViewedComic = new TableInfo("ViewedComic", _columnsViewedComic, _foreignKeysViewedComic, _indicesViewedComic);
        TableInfo _existingViewedComic = TableInfo.read(db, "ViewedComic");
        if (!_infoViewedComic.equals(_existingViewedComic)) {
            return new RoomOpenHelper.ValidationResult(false, "ViewedComic(com.calvotor.mage2.model.sqlite.entity.ViewedComic).\n Expected:\n" + _infoViewedComic + "\n Found:\n" + _existingViewedComic);
        }
        HashMap<String, TableInfo.Column> _columnsViewedComicReservationToast = new HashMap<String, TableInfo.Column>(4);
        // Key positions 1 and 2 follow the order in PRIMARY KEY(`comic_id`, `type`). Swapping that
        // order in createAllTables changes the positions read from the file, and the check fails.
        _columnsViewedComicReservationToast.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        _columnsViewedComicReservationToast.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
        _columnsViewedComicReservationToast.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsViewedComicReservationToast.put("start_date", new TableInfo.Column("start_date", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysViewedComicReservationToast = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesViewedComicReservationToast = new HashSet<TableInfo.Index>(0);
        TableInfo _infoViewedComicReservationToast = new TableInfo("ViewedComicReservationToast", _columnsViewedComicReservationToast, _foreignKeysViewedComicReservationToast, _indicesViewedComicReservationToast);
        TableInfo _existingViewedComicReservationToast = TableInfo.read(db, "ViewedComicReservationToast");
        if (!_infoViewedComicReservationToast.equals(_existingViewedComicReservationToast)) {
            return new RoomOpenHelper.ValidationResult(false, "ViewedComicReservationToast(com.calvotor.mage2.model.sqlite.entity.ViewedComicReservationToast).\n Expected:\n" + _infoViewedComicReservationToast + "\n Found:\n" + _existingViewedComicReservationToast);
        }
        HashMap<String, TableInfo.Column> _columnsViewedEpisode = new HashMap<String, TableInfo.Column>(5);
        // Column names, lastpage_viewed included, must match createAllTables character for
        // character, since the map is keyed by name and equals compares those keys.
        _columnsViewedEpisode.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", false, 0, null, 1));
        _columnsViewedEpisode.put("title_id", new TableInfo.Column("title_id", "INTEGER", false, 0, null, 1));
        _columnsViewedEpisode.put("lastpage_viewed", new TableInfo.Column("lastpage_viewed", "INTEGER", false, 0, null, 1));
        _columnsViewedEpisode.put("last_read_time_mills", new TableInfo.Column("last_read_time_mills", "INTEGER", false, 0, null, 1));
        _columnsViewedEpisode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysViewedEpisode = new HashSet<TableInfo.ForeignKey>(0);
        // Four indexes are expected: a unique one on episode_id and plain ones on title_id,
        // lastpage_viewed and last_read_time_mills.
        HashSet<TableInfo.Index> _indicesViewedEpisode = new HashSet<TableInfo.Index>(4);
        _indicesViewedEpisode.add(new TableInfo.Index("index_ViewedEpisode_episode_id", true, Arrays.asList("episode_id"), Arrays.asList("ASC")));
        _indicesViewedEpisode.add(new TableInfo.Index("index_ViewedEpisode_title_id", false, Arrays.asList("title_id"), Arrays.asList("ASC")));
        _indicesViewedEpisode.add(new TableInfo.Index("index_ViewedEpisode_lastpage_viewed", false, Arrays.asList("lastpage_viewed"), Arrays.asList("ASC")));
        _indicesViewedEpisode.add(new TableInfo.Index("index_ViewedEpisode_last_read_time_mills", false, Arrays.asList("last_read_time_mills"), Arrays.asList("ASC")));
        TableInfo _infoViewedEpisode = new TableInfo("ViewedEpisode", _columnsViewedEpisode, _foreignKeysViewedEpisode, _indicesViewedEpisode);
        TableInfo _existingViewedEpisode = TableInfo.read(db, "ViewedEpisode");
        if (!_infoViewedEpisode.equals(_existingViewedEpisode)) {
            return new RoomOpenHelper.ValidationResult(false, "ViewedEpisode(com.calvotor.mage2.model.sqlite.entity.ViewedEpisode).\n Expected:\n" + _infoViewedEpisode + "\n Found:\n" + _existingViewedEpisode);
        }
        HashMap<String, TableInfo.Column> _columnsProfileIconSelected = new HashMap<String, TableInfo.Column>(2);
        // id is the key at position 1. icon_id is a NOT NULL column kept unique by the single
        // expected index.
        _columnsProfileIconSelected.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfileIconSelected.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysProfileIconSelected = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesProfileIconSelected = new HashSet<TableInfo.Index>(1);
        _indicesProfileIconSelected.add(new TableInfo.Index("index_ProfileIconSelected_icon_id", true, Arrays.asList("icon_id"), Arrays.asList("ASC")));
        TableInfo _infoProfileIconSelected = new TableInfo("ProfileIconSelected", _columnsProfileIconSelected, _foreignKeysProfileIconSelected, _indicesProfileIconSelected);
        TableInfo _existingProfileIconSelected = TableInfo.read(db, "ProfileIconSelected");
        if (!_infoProfileIconSelected.equals(_existingProfileIconSelected)) {
            return new RoomOpenHelper.ValidationResult(false, "ProfileIconSelected(com.calvotor.mage2.model.sqlite.entity.ProfileIconSelected).\n Expected:\n" + _infoProfileIconSelected + "\n Found:\n" + _existingProfileIconSelected);
        }
        HashMap<String, TableInfo.Column> _columnsProfileIconSaved = new HashMap<String, TableInfo.Column>(3);
        // All three columns are NOT NULL. id is the key at position 1, and icon_id is unique
        // through the index listed below.
        _columnsProfileIconSaved.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfileIconSaved.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", true, 0, null, 1));
        _columnsProfileIconSaved.put("last_saved_time_mills", new TableInfo.Column("last_saved_time_mills", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysProfileIconSaved = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesProfileIconSaved = new HashSet<TableInfo.Index>(1);
        _indicesProfileIconSaved.add(new TableInfo.Index("index_ProfileIconSaved_icon_id", true, Arrays.asList("icon_id"), Arrays.asList("ASC")));
        TableInfo _infoProfileIconSaved = new TableInfo("ProfileIconSaved", _columnsProfileIconSaved, _foreignKeysProfileIconSaved, _indicesProfileIconSaved);
        TableInfo _existingProfileIconSaved = TableInfo.read(db, "ProfileIconSaved");
        if (!_infoProfileIconSaved.equals(_existingProfileIconSaved)) {
            return new RoomOpenHelper.ValidationResult(false, "ProfileIconSaved(com.calvotor.mage2.model.sqlite.entity.ProfileIconSaved).\n Expected:\n" + _infoProfileIconSaved + "\n Found:\n" + _existingProfileIconSaved);
        }
        HashMap<String, TableInfo.Column> _columnsTitleSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // search_word is a TEXT column at key position 1. Only the named unique index appears in
        // the expected set below.
        _columnsTitleSearchHistory.put("search_word", new TableInfo.Column("search_word", "TEXT", true, 1, null, 1));
        _columnsTitleSearchHistory.put("last_search_time_mills", new TableInfo.Column("last_search_time_mills", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTitleSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesTitleSearchHistory = new HashSet<TableInfo.Index>(1);
        _indicesTitleSearchHistory.add(new TableInfo.Index("index_TitleSearchHistory_search_word", true, Arrays.asList("search_word"), Arrays.asList("ASC")));
        TableInfo _infoTitleSearchHistory = new TableInfo("TitleSearchHistory", _columnsTitleSearchHistory, _foreignKeysTitleSearchHistory, _indicesTitleSearchHistory);
        TableInfo _existingTitleSearchHistory = TableInfo.read(db, "TitleSearchHistory");
        if (!_infoTitleSearchHistory.equals(_existingTitleSearchHistory)) {
            return new RoomOpenHelper.ValidationResult(false, "TitleSearchHistory(com.calvotor.mage2.model.sqlite.entity.TitleSearchHistory).\n Expected:\n" + _infoTitleSearchHistory + "\n Found:\n" + _existingTitleSearchHistory);
        }
        // Reached only when all eighteen comparisons have matched. The null second argument means
        // the result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
