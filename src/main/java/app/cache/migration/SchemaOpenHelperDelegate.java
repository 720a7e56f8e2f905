/*
 * Gives Room the exact SQL schema at version 6 for ParametersDatabase_Impl and checks that an
 * opened file still matches it. createAllTables and dropAllTables run raw DDL, and onOpen attaches
 * the open connection to the database object before its callbacks run. onValidateSchema builds an
 * expected TableInfo for each table and compares it with what TableInfo.read finds in the file.
 * The CREATE statements and the expected column maps describe the same tables twice, so any column
 * change must be made in both places, together with the identity hash written into
 * room_master_table. The only shared state is the database field, which dropAllTables, onCreate
 * and onOpen read for its callback list.
 */
package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Tells Room how to create, drop, open and validate the eight tables of ParametersDatabase_Impl:
 * Episode, GetViewerResponse, Magazine, MagazineCategory, Title, ComicDetail, ZenteTixResponse
 * and Splash.
 */
public final class SchemaOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The generated database this delegate serves. onOpen hands it the live connection, and every
     * callback loop reads the callback list from it, so it must be set before Room calls any of
     * those methods.
     */
    public final ParametersDatabase_Impl database;

    /**
     * Passes 6 to RoomOpenHelper.Delegate as the schema version this delegate describes. The open
     * helper compares it with the version stored in the file to decide whether to create, upgrade
     * or leave the file as it is.
     */
    public SchemaOpenHelperDelegate(ParametersDatabase_Impl database) {
        super(6);
        this.database = database;
    }

    /**
     * Room calls this on a file that has no schema yet, and again after dropAllTables when it
     * rebuilds destructively. It must leave every table in exactly the shape that onValidateSchema
     * expects.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running this on a file that already holds some of
        // the tables adds only the missing ones and leaves existing rows untouched. Names are
        // backquoted because Episode has a column called `index`, a reserved SQL word that would
        // not parse bare. Every column list here must match onValidateSchema exactly, including
        // the DEFAULT 1 on single_sale_enabled and on the ZenteTixResponse has_blank_page.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Episode` (`episode_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `bonus_point` INTEGER NOT NULL, `comic_volume` TEXT, `episode_name` TEXT NOT NULL, `featured_text` TEXT NOT NULL, `first_page_image_url` TEXT NOT NULL, `index` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `is_viewed_last_page` INTEGER, `magazine_id` INTEGER, `magazine_name` TEXT, `point` INTEGER NOT NULL, `rental_finish_time` TEXT, `short_introduction_text` TEXT, `thumbnail_image_url` TEXT NOT NULL, `ticket_rental_enabled` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `web_thumbnail_image_url` TEXT, `view_bulk_buy` INTEGER NOT NULL, `single_sale_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`episode_id`))");
        // magazine_id, prev_episode_id and magazine_list are the only columns here without NOT
        // NULL. onValidateSchema passes false as notNull for exactly these three, while
        // next_episode_id must always hold a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GetViewerResponse` (`episode_id` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `advertisement_list` TEXT NOT NULL, `magazine_id` INTEGER, `next_episode_id` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `enable_page_slider` INTEGER NOT NULL, `has_blank_page` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `prev_episode_id` INTEGER, `episode_list` TEXT NOT NULL, `magazine_list` TEXT, `title_name` TEXT NOT NULL, `is_paying_user` INTEGER NOT NULL, PRIMARY KEY(`episode_id`))");
        // Every one of the 13 Magazine columns is NOT NULL, so an insert with any null field fails
        // in SQLite instead of storing a gap.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Magazine` (`magazine_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `episode_id_list` TEXT NOT NULL, `hiatus_title_id_list` TEXT NOT NULL, `issue_text` TEXT NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_id` INTEGER NOT NULL, `magazine_category_name` TEXT NOT NULL, `paid_point` INTEGER NOT NULL, `release_date` TEXT NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`magazine_id`))");
        // subscription_image_url is the only MagazineCategory column that accepts NULL. The other
        // five, including the key, are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MagazineCategory` (`magazine_category_id` INTEGER NOT NULL, `is_purchase` INTEGER NOT NULL, `is_search` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_name_text` TEXT NOT NULL, `subscription_image_url` TEXT, PRIMARY KEY(`magazine_category_id`))");
        // Of the 31 Title columns, only five accept NULL: episode_free_updated, feature_image_url,
        // genre_id_list, short_introduction_text and last_read_episode_id. These same five carry
        // false as notNull in the expected map.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Title` (`title_id` INTEGER NOT NULL, `author_text` TEXT NOT NULL, `banner_image_url` TEXT NOT NULL, `campaign_text` TEXT NOT NULL, `community_id` INTEGER NOT NULL, `episode_free_updated` TEXT, `episode_id_list` TEXT NOT NULL, `episode_order` INTEGER NOT NULL, `favorite_display` INTEGER NOT NULL, `favorite_score` INTEGER NOT NULL, `favorite_status` INTEGER NOT NULL, `feature_image_url` TEXT, `first_episode_id` INTEGER NOT NULL, `free_episode_count` INTEGER NOT NULL, `free_episode_update_cycle_text` TEXT NOT NULL, `genre_id_list` TEXT, `introduction_text` TEXT NOT NULL, `short_introduction_text` TEXT, `last_read_episode_id` INTEGER, `magazine_category` INTEGER NOT NULL, `new_episode_update_cycle_text` TEXT NOT NULL, `notice_text` TEXT NOT NULL, `publish_category` INTEGER NOT NULL, `support_display` INTEGER NOT NULL, `support_score` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `thumbnail_image_url` TEXT NOT NULL, `thumbnail_rect_image_url` TEXT NOT NULL, `title_name` TEXT NOT NULL, `title_ticket_enabled` INTEGER NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`title_id`))");
        // point is NOT NULL here, while the ZenteTixResponse table declares its own point as
        // nullable. The two tables share column names but not constraints, so each must be edited
        // against its own statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ComicDetail` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `badge` INTEGER NOT NULL, `point` INTEGER NOT NULL, `is_trial_reading` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `volume_detail_text` TEXT, `bonus_outline_text` TEXT, `bonus_detail_text` TEXT, `contents_text` TEXT, `discount_point` INTEGER, `campaign_text` TEXT, `update_at` TEXT NOT NULL, PRIMARY KEY(`comic_id`))");
        // comic_id is the primary key here as in ComicDetail, but no foreign key links the two
        // tables, so SQLite does not keep their rows in step. From cover_image_url onward, every
        // column except contents_list is nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ZenteTixResponse` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `view_still_advertisement` INTEGER NOT NULL, `still_advertisement_background_portrait_image_url` TEXT NOT NULL, `still_advertisement_background_landscape_image_url` TEXT NOT NULL, `view_video_advertisement` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `has_blank_page` INTEGER NOT NULL DEFAULT 1, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `cover_image_url` TEXT, `point` INTEGER, `discount_point` INTEGER, `campaign_text` TEXT, `prev_comic_id` INTEGER, `next_comic_id` INTEGER, `next_comic_name` TEXT, `next_cover_image_url` TEXT, `next_episode_id` INTEGER, `next_episode_name` TEXT, `next_episode_thumbnail_image_url` TEXT, `title_share_ret` TEXT, `contents_list` TEXT NOT NULL, `advertisement_list` TEXT, `top_advertisement_list` TEXT, `favorite_status` INTEGER, `magazine_category_id` INTEGER, `publish_category` INTEGER, `descriptor_id_list` TEXT, PRIMARY KEY(`comic_id`))");
        // Splash has three columns, all NOT NULL, with splash_id as the single key column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Splash` (`splash_id` INTEGER NOT NULL, `splash_image_url` TEXT NOT NULL, `splash_weight` INTEGER NOT NULL, PRIMARY KEY(`splash_id`))");
        // Room keeps its own bookkeeping in room_master_table. dropAllTables never drops it, so
        // the table survives a destructive rebuild, and the insert below then rewrites its row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite the same row instead of adding another,
        // so repeated calls leave exactly one identity hash. Room reads this row on later opens
        // and compares it with the hash it expects, so this string has to change whenever the
        // schema above changes.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '798ae8e9cdda67e9cf623a4109968478')");
    }

    /**
     * Room uses this during a destructive migration, followed by createAllTables. None of the
     * tables declares a foreign key, so the order of the DROP statements does not matter.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a file where some tables were never created without raising
        // an error.
        db.execSQL("DROP TABLE IF EXISTS `Episode`");
        db.execSQL("DROP TABLE IF EXISTS `GetViewerResponse`");
        db.execSQL("DROP TABLE IF EXISTS `Magazine`");
        db.execSQL("DROP TABLE IF EXISTS `MagazineCategory`");
        db.execSQL("DROP TABLE IF EXISTS `Title`");
        db.execSQL("DROP TABLE IF EXISTS `ComicDetail`");
        db.execSQL("DROP TABLE IF EXISTS `ZenteTixResponse`");
        db.execSQL("DROP TABLE IF EXISTS `Splash`");
        // The list is fetched once for the null check and the size, then fetched again inside the
        // loop for each element. A null list means no callback is touched.
        List callbacks = this.database.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                // The callback does nothing here; only a null callback fails.
                ((RoomDatabase.Callback) this.database.getCallbacks().get(i)).getClass();
            }
        }
    }

    /**
     * Room calls this after createAllTables on a fresh file, so the tables already exist when the
     * callback loop runs.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List callbacks = this.database.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                // The callback does nothing here; only a null callback fails.
                ((RoomDatabase.Callback) this.database.getCallbacks().get(i)).getClass();
            }
        }
    }

    /**
     * Runs each time the file is opened, after any creation or migration has finished.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is set up and before any
        // callback runs. Both the tracker and any callback that reaches the database through this
        // object therefore see the same open connection.
        this.database.setDatabase(_db);
        this.database.initInvalidationTracker(_db);
        List callbacks = this.database.getCallbacks();
        if (callbacks != null) {
            int size = callbacks.size();
            // Unlike the loops in dropAllTables and onCreate, this one calls each callback's
            // onOpen with the live connection. Registered callbacks do real work here, and a null
            // entry throws.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.database.getCallbacks().get(i)).onOpen(_db);
            }
        }
    }

    /**
     * Room calls this before running migrations. It is empty, so migrations start on the file
     * exactly as it was found.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Room calls this once the migrations have run and onValidateSchema has accepted the result.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
        // DBUtil.dropFtsSyncTriggers removes Room's FTS content-sync triggers from the migrated
        // file. None of the CREATE statements in createAllTables declares a virtual table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Tables are checked one at a time in a fixed order, and the method returns at the first
     * mismatch. A file with two bad tables therefore reports only the earlier one. A false result
     * makes Room stop opening the file with an error that carries the message.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 22 equals the column count. Keys are column names, so HashMap equality
        // ignores the order of the puts below.
        HashMap<String, TableInfo.Column> _columnsEpisode = new HashMap<>(22);
        // The arguments are name, declared type, notNull, primary-key position, default and
        // origin. A key position of 1 marks episode_id as the first and only key column, and 0
        // marks a non-key column. The final 1 records that this description comes from the entity
        // rather than from the file.
        _columnsEpisode.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1, null, 1));
        _columnsEpisode.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("bonus_point", new TableInfo.Column("bonus_point", "INTEGER", true, 0, null, 1));
        // comic_volume has no NOT NULL in its CREATE statement, so notNull is false. If the file's
        // column were NOT NULL, this flag alone would make the Episode comparison fail.
        _columnsEpisode.put("comic_volume", new TableInfo.Column("comic_volume", "TEXT", false, 0, null, 1));
        _columnsEpisode.put("episode_name", new TableInfo.Column("episode_name", "TEXT", true, 0, null, 1));
        _columnsEpisode.put("featured_text", new TableInfo.Column("featured_text", "TEXT", true, 0, null, 1));
        _columnsEpisode.put("first_page_image_url", new TableInfo.Column("first_page_image_url", "TEXT", true, 0, null, 1));
        // The column name is the plain word index. The backquotes in the CREATE statement are only
        // SQL quoting and are not part of the name that TableInfo.read returns.
        _columnsEpisode.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("is_viewed_last_page", new TableInfo.Column("is_viewed_last_page", "INTEGER", false, 0, null, 1));
        _columnsEpisode.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", false, 0, null, 1));
        _columnsEpisode.put("magazine_name", new TableInfo.Column("magazine_name", "TEXT", false, 0, null, 1));
        _columnsEpisode.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("rental_finish_time", new TableInfo.Column("rental_finish_time", "TEXT", false, 0, null, 1));
        _columnsEpisode.put("short_introduction_text", new TableInfo.Column("short_introduction_text", "TEXT", false, 0, null, 1));
        _columnsEpisode.put("thumbnail_image_url", new TableInfo.Column("thumbnail_image_url", "TEXT", true, 0, null, 1));
        _columnsEpisode.put("ticket_rental_enabled", new TableInfo.Column("ticket_rental_enabled", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("viewing_direction", new TableInfo.Column("viewing_direction", "INTEGER", true, 0, null, 1));
        _columnsEpisode.put("web_thumbnail_image_url", new TableInfo.Column("web_thumbnail_image_url", "TEXT", false, 0, null, 1));
        _columnsEpisode.put("view_bulk_buy", new TableInfo.Column("view_bulk_buy", "INTEGER", true, 0, null, 1));
        // single_sale_enabled, the 22nd Episode column, is put last. Its "1" default mirrors DEFAULT 1 in createAllTables, and the comparison fails if
        // either side drops it.
        _columnsEpisode.put("single_sale_enabled", new TableInfo.Column("single_sale_enabled", "INTEGER", true, 0, "1", 1));
        // Both the foreign-key set and the index set are empty, so the Episode table in the file
        // must declare neither. An index added there by hand would make validation fail.
        HashSet _foreignKeysEpisode = new HashSet(0);
        TableInfo _infoEpisode = new TableInfo("Episode", _columnsEpisode, _foreignKeysEpisode, new HashSet<>(0));
        // TableInfo.read inspects the live file, so a table that is missing entirely comes back
        // with no columns and fails the comparison below.
        TableInfo _existingEpisode = TableInfo.read(_db, "Episode");
        // Example: if the file's Episode table lacks single_sale_enabled, the read side holds 21
        // columns against 22 expected. equals returns false, and the method returns here without
        // checking the other seven tables.
        if (!_infoEpisode.equals(_existingEpisode)) {
            // The message names the table and its entity class, then prints the expected TableInfo
            // followed by the one found, which lets a failed migration be diagnosed column by
            // column.
            return new RoomOpenHelper.ValidationResult(false, "Episode(com.calvotor.mage2.model.sqlite.entity.Episode).\n Expected:\n" + _infoEpisode + "\n Found:\n" + _existingEpisode);
        }
        // episode_id is again the single key column, as in Episode. The two tables are still
        // validated independently and share no declared link.
        HashMap<String, TableInfo.Column> _columnsGetViewerResponse = new HashMap<>(16);
        _columnsGetViewerResponse.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 1, null, 1));
        _columnsGetViewerResponse.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        _columnsGetViewerResponse.put("response_code", new TableInfo.Column("response_code", "INTEGER", true, 0, null, 1));
        _columnsGetViewerResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsGetViewerResponse.put("advertisement_list", new TableInfo.Column("advertisement_list", "TEXT", true, 0, null, 1));
        // magazine_id is nullable (false), while next_episode_id just below is NOT NULL (true).
        // Each flag mirrors its own CREATE statement.
        _columnsGetViewerResponse.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", false, 0, null, 1));
        _columnsGetViewerResponse.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", true, 0, null, 1));
        _columnsGetViewerResponse.put("support_status", new TableInfo.Column("support_status", "INTEGER", true, 0, null, 1));
        _columnsGetViewerResponse.put("enable_page_slider", new TableInfo.Column("enable_page_slider", "INTEGER", true, 0, null, 1));
        // Unlike the same column in ZenteTixResponse, has_blank_page here has no default,
        // matching its CREATE statement. The two must not be aligned without changing both sides.
        _columnsGetViewerResponse.put("has_blank_page", new TableInfo.Column("has_blank_page", "INTEGER", true, 0, null, 1));
        _columnsGetViewerResponse.put("page_list", new TableInfo.Column("page_list", "TEXT", true, 0, null, 1));
        _columnsGetViewerResponse.put("prev_episode_id", new TableInfo.Column("prev_episode_id", "INTEGER", false, 0, null, 1));
        _columnsGetViewerResponse.put("episode_list", new TableInfo.Column("episode_list", "TEXT", true, 0, null, 1));
        _columnsGetViewerResponse.put("magazine_list", new TableInfo.Column("magazine_list", "TEXT", false, 0, null, 1));
        _columnsGetViewerResponse.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        _columnsGetViewerResponse.put("is_paying_user", new TableInfo.Column("is_paying_user", "INTEGER", true, 0, null, 1));
        // The first empty set is the foreign keys and the second is the indices. As with Episode,
        // the file's table must have none of either.
        TableInfo _infoGetViewerResponse = new TableInfo("GetViewerResponse", _columnsGetViewerResponse, new HashSet(0), new HashSet<>(0));
        TableInfo _existingGetViewerResponse = TableInfo.read(_db, "GetViewerResponse");
        // A mismatch here is reported only when Episode has already passed, because Episode is
        // checked first.
        if (!_infoGetViewerResponse.equals(_existingGetViewerResponse)) {
            return new RoomOpenHelper.ValidationResult(false, "GetViewerResponse(com.calvotor.mage2.model.sqlite.entity.GetViewerResponse).\n Expected:\n" + _infoGetViewerResponse + "\n Found:\n" + _existingGetViewerResponse);
        }
        // The capacity of 13 equals the Magazine column count, and every column below is declared
        // with notNull true.
        HashMap<String, TableInfo.Column> _columnsMagazine = new HashMap<>(13);
        // magazine_id has key position 1, matching PRIMARY KEY(`magazine_id`) in the CREATE
        // statement.
        _columnsMagazine.put("magazine_id", new TableInfo.Column("magazine_id", "INTEGER", true, 1, null, 1));
        _columnsMagazine.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        _columnsMagazine.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("episode_id_list", new TableInfo.Column("episode_id_list", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("hiatus_title_id_list", new TableInfo.Column("hiatus_title_id_list", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("issue_text", new TableInfo.Column("issue_text", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
        _columnsMagazine.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", true, 0, null, 1));
        _columnsMagazine.put("magazine_category_name", new TableInfo.Column("magazine_category_name", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("paid_point", new TableInfo.Column("paid_point", "INTEGER", true, 0, null, 1));
        _columnsMagazine.put("release_date", new TableInfo.Column("release_date", "TEXT", true, 0, null, 1));
        _columnsMagazine.put("update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1));
        // Magazine has no foreign keys and no indices, so both sets stay empty.
        TableInfo _infoMagazine = new TableInfo("Magazine", _columnsMagazine, new HashSet(0), new HashSet<>(0));
        TableInfo _existingMagazine = TableInfo.read(_db, "Magazine");
        if (!_infoMagazine.equals(_existingMagazine)) {
            return new RoomOpenHelper.ValidationResult(false, "Magazine(com.calvotor.mage2.model.sqlite.entity.Magazine).\n Expected:\n" + _infoMagazine + "\n Found:\n" + _existingMagazine);
        }
        // MagazineCategory has six columns. Only subscription_image_url below passes false for
        // notNull.
        HashMap<String, TableInfo.Column> _columnsMagazineCategory = new HashMap<>(6);
        _columnsMagazineCategory.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", true, 1, null, 1));
        _columnsMagazineCategory.put("is_purchase", new TableInfo.Column("is_purchase", "INTEGER", true, 0, null, 1));
        _columnsMagazineCategory.put("is_search", new TableInfo.Column("is_search", "INTEGER", true, 0, null, 1));
        _columnsMagazineCategory.put("is_subscription", new TableInfo.Column("is_subscription", "INTEGER", true, 0, null, 1));
        _columnsMagazineCategory.put("magazine_category_name_text", new TableInfo.Column("magazine_category_name_text", "TEXT", true, 0, null, 1));
        // This is the table's only nullable column. Making it NOT NULL on either side alone would
        // fail validation.
        _columnsMagazineCategory.put("subscription_image_url", new TableInfo.Column("subscription_image_url", "TEXT", false, 0, null, 1));
        TableInfo _infoMagazineCategory = new TableInfo("MagazineCategory", _columnsMagazineCategory, new HashSet(0), new HashSet<>(0));
        TableInfo _existingMagazineCategory = TableInfo.read(_db, "MagazineCategory");
        if (!_infoMagazineCategory.equals(_existingMagazineCategory)) {
            return new RoomOpenHelper.ValidationResult(false, "MagazineCategory(com.calvotor.mage2.model.sqlite.entity.MagazineCategory).\n Expected:\n" + _infoMagazineCategory + "\n Found:\n" + _existingMagazineCategory);
        }
        // The capacity of 31 equals the Title column count. The five nullable columns are spread
        // through the list rather than grouped at the end.
        HashMap<String, TableInfo.Column> _columnsTitle = new HashMap<>(31);
        _columnsTitle.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 1, null, 1));
        _columnsTitle.put("author_text", new TableInfo.Column("author_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("banner_image_url", new TableInfo.Column("banner_image_url", "TEXT", true, 0, null, 1));
        _columnsTitle.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("community_id", new TableInfo.Column("community_id", "INTEGER", true, 0, null, 1));
        // episode_free_updated is the first nullable Title column, declared TEXT without NOT NULL.
        _columnsTitle.put("episode_free_updated", new TableInfo.Column("episode_free_updated", "TEXT", false, 0, null, 1));
        _columnsTitle.put("episode_id_list", new TableInfo.Column("episode_id_list", "TEXT", true, 0, null, 1));
        _columnsTitle.put("episode_order", new TableInfo.Column("episode_order", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("favorite_display", new TableInfo.Column("favorite_display", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("favorite_score", new TableInfo.Column("favorite_score", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("favorite_status", new TableInfo.Column("favorite_status", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("feature_image_url", new TableInfo.Column("feature_image_url", "TEXT", false, 0, null, 1));
        _columnsTitle.put("first_episode_id", new TableInfo.Column("first_episode_id", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("free_episode_count", new TableInfo.Column("free_episode_count", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("free_episode_update_cycle_text", new TableInfo.Column("free_episode_update_cycle_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("genre_id_list", new TableInfo.Column("genre_id_list", "TEXT", false, 0, null, 1));
        _columnsTitle.put("introduction_text", new TableInfo.Column("introduction_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("short_introduction_text", new TableInfo.Column("short_introduction_text", "TEXT", false, 0, null, 1));
        // last_read_episode_id is an INTEGER that may be NULL, unlike first_episode_id above,
        // which is NOT NULL.
        _columnsTitle.put("last_read_episode_id", new TableInfo.Column("last_read_episode_id", "INTEGER", false, 0, null, 1));
        _columnsTitle.put("magazine_category", new TableInfo.Column("magazine_category", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("new_episode_update_cycle_text", new TableInfo.Column("new_episode_update_cycle_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("notice_text", new TableInfo.Column("notice_text", "TEXT", true, 0, null, 1));
        _columnsTitle.put("publish_category", new TableInfo.Column("publish_category", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("support_display", new TableInfo.Column("support_display", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("support_score", new TableInfo.Column("support_score", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("support_status", new TableInfo.Column("support_status", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("thumbnail_image_url", new TableInfo.Column("thumbnail_image_url", "TEXT", true, 0, null, 1));
        _columnsTitle.put("thumbnail_rect_image_url", new TableInfo.Column("thumbnail_rect_image_url", "TEXT", true, 0, null, 1));
        _columnsTitle.put("title_name", new TableInfo.Column("title_name", "TEXT", true, 0, null, 1));
        _columnsTitle.put("title_ticket_enabled", new TableInfo.Column("title_ticket_enabled", "INTEGER", true, 0, null, 1));
        _columnsTitle.put("update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1));
        // The expected Title table has no foreign keys and no indices, like every other table
        // here.
        TableInfo _infoTitle = new TableInfo("Title", _columnsTitle, new HashSet(0), new HashSet<>(0));
        TableInfo _existingTitle = TableInfo.read(_db, "Title");
        if (!_infoTitle.equals(_existingTitle)) {
            return new RoomOpenHelper.ValidationResult(false, "Title(com.calvotor.mage2.model.sqlite.entity.Title).\n Expected:\n" + _infoTitle + "\n Found:\n" + _existingTitle);
        }
        // ComicDetail has 18 columns. The last seven before update_at are nullable, and update_at
        // itself is NOT NULL.
        HashMap<String, TableInfo.Column> _columnsComicDetail = new HashMap<>(18);
        _columnsComicDetail.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        _columnsComicDetail.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("comic_name", new TableInfo.Column("comic_name", "TEXT", true, 0, null, 1));
        _columnsComicDetail.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, 1));
        _columnsComicDetail.put("published_order", new TableInfo.Column("published_order", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", true, 0, null, 1));
        _columnsComicDetail.put("badge", new TableInfo.Column("badge", "INTEGER", true, 0, null, 1));
        // point is NOT NULL here, unlike the point column of ZenteTixResponse further down.
        _columnsComicDetail.put("point", new TableInfo.Column("point", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("is_trial_reading", new TableInfo.Column("is_trial_reading", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("is_viewed", new TableInfo.Column("is_viewed", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("viewing_direction", new TableInfo.Column("viewing_direction", "INTEGER", true, 0, null, 1));
        _columnsComicDetail.put("volume_detail_text", new TableInfo.Column("volume_detail_text", "TEXT", false, 0, null, 1));
        _columnsComicDetail.put("bonus_outline_text", new TableInfo.Column("bonus_outline_text", "TEXT", false, 0, null, 1));
        _columnsComicDetail.put("bonus_detail_text", new TableInfo.Column("bonus_detail_text", "TEXT", false, 0, null, 1));
        _columnsComicDetail.put("contents_text", new TableInfo.Column("contents_text", "TEXT", false, 0, null, 1));
        // discount_point is an INTEGER that may be NULL, in both this table and ZenteTixResponse.
        _columnsComicDetail.put("discount_point", new TableInfo.Column("discount_point", "INTEGER", false, 0, null, 1));
        _columnsComicDetail.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", false, 0, null, 1));
        _columnsComicDetail.put("update_at", new TableInfo.Column("update_at", "TEXT", true, 0, null, 1));
        // An extra index on ComicDetail in the file would fail this comparison, because the
        // expected index set is empty.
        TableInfo _infoComicDetail = new TableInfo("ComicDetail", _columnsComicDetail, new HashSet(0), new HashSet<>(0));
        TableInfo _existingComicDetail = TableInfo.read(_db, "ComicDetail");
        if (!_infoComicDetail.equals(_existingComicDetail)) {
            return new RoomOpenHelper.ValidationResult(false, "ComicDetail(com.calvotor.mage2.model.sqlite.entity.ComicDetail).\n Expected:\n" + _infoComicDetail + "\n Found:\n" + _existingComicDetail);
        }
        // The capacity of 33 equals the column count, the widest table in the schema.
        HashMap<String, TableInfo.Column> _columnsZenteTixResponse = new HashMap<>(33);
        _columnsZenteTixResponse.put("comic_id", new TableInfo.Column("comic_id", "INTEGER", true, 1, null, 1));
        _columnsZenteTixResponse.put("title_id", new TableInfo.Column("title_id", "INTEGER", true, 0, null, 1));
        _columnsZenteTixResponse.put("comic_name", new TableInfo.Column("comic_name", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("published_order", new TableInfo.Column("published_order", "INTEGER", true, 0, null, 1));
        _columnsZenteTixResponse.put("view_still_advertisement", new TableInfo.Column("view_still_advertisement", "INTEGER", true, 0, null, 1));
        _columnsZenteTixResponse.put("still_advertisement_background_portrait_image_url", new TableInfo.Column("still_advertisement_background_portrait_image_url", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("still_advertisement_background_landscape_image_url", new TableInfo.Column("still_advertisement_background_landscape_image_url", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("view_video_advertisement", new TableInfo.Column("view_video_advertisement", "INTEGER", true, 0, null, 1));
        _columnsZenteTixResponse.put("page_list", new TableInfo.Column("page_list", "TEXT", true, 0, null, 1));
        // The "1" default matches DEFAULT 1 on has_blank_page in the ZenteTixResponse CREATE
        // statement; it is the only default in this table.
        _columnsZenteTixResponse.put("has_blank_page", new TableInfo.Column("has_blank_page", "INTEGER", true, 0, "1", 1));
        _columnsZenteTixResponse.put("error_message", new TableInfo.Column("error_message", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("response_code", new TableInfo.Column("response_code", "INTEGER", true, 0, null, 1));
        _columnsZenteTixResponse.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("cover_image_url", new TableInfo.Column("cover_image_url", "TEXT", false, 0, null, 1));
        // point is nullable in this table, so the expected flag is false, the reverse of
        // ComicDetail.
        _columnsZenteTixResponse.put("point", new TableInfo.Column("point", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("discount_point", new TableInfo.Column("discount_point", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("campaign_text", new TableInfo.Column("campaign_text", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("prev_comic_id", new TableInfo.Column("prev_comic_id", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_comic_id", new TableInfo.Column("next_comic_id", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_comic_name", new TableInfo.Column("next_comic_name", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_cover_image_url", new TableInfo.Column("next_cover_image_url", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_episode_id", new TableInfo.Column("next_episode_id", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_episode_name", new TableInfo.Column("next_episode_name", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("next_episode_thumbnail_image_url", new TableInfo.Column("next_episode_thumbnail_image_url", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("title_share_ret", new TableInfo.Column("title_share_ret", "TEXT", false, 0, null, 1));
        // contents_list is the one NOT NULL column after status. Every other column from
        // cover_image_url to the end is nullable.
        _columnsZenteTixResponse.put("contents_list", new TableInfo.Column("contents_list", "TEXT", true, 0, null, 1));
        _columnsZenteTixResponse.put("advertisement_list", new TableInfo.Column("advertisement_list", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("top_advertisement_list", new TableInfo.Column("top_advertisement_list", "TEXT", false, 0, null, 1));
        _columnsZenteTixResponse.put("favorite_status", new TableInfo.Column("favorite_status", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("magazine_category_id", new TableInfo.Column("magazine_category_id", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("publish_category", new TableInfo.Column("publish_category", "INTEGER", false, 0, null, 1));
        _columnsZenteTixResponse.put("descriptor_id_list", new TableInfo.Column("descriptor_id_list", "TEXT", false, 0, null, 1));
        // ZenteTixResponse likewise expects no foreign keys and no indices.
        TableInfo _infoZenteTixResponse = new TableInfo("ZenteTixResponse", _columnsZenteTixResponse, new HashSet(0), new HashSet<>(0));
        TableInfo _existingZenteTixResponse = TableInfo.read(_db, "ZenteTixResponse");
        if (!_infoZenteTixResponse.equals(_existingZenteTixResponse)) {
            return new RoomOpenHelper.ValidationResult(false, "ZenteTixResponse(com.calvotor.mage2.model.sqlite.entity.ZenteTixResponse).\n Expected:\n" + _infoZenteTixResponse + "\n Found:\n" + _existingZenteTixResponse);
        }
        // Splash is the smallest table: three columns, all NOT NULL, with splash_id as the key.
        HashMap<String, TableInfo.Column> _columnsSplash = new HashMap<>(3);
        _columnsSplash.put("splash_id", new TableInfo.Column("splash_id", "INTEGER", true, 1, null, 1));
        _columnsSplash.put("splash_image_url", new TableInfo.Column("splash_image_url", "TEXT", true, 0, null, 1));
        _columnsSplash.put("splash_weight", new TableInfo.Column("splash_weight", "INTEGER", true, 0, null, 1));
        // Splash is checked last, so it is reached only when the seven tables before it have
        // matched.
        TableInfo _infoSplash = new TableInfo("Splash", _columnsSplash, new HashSet(0), new HashSet<>(0));
        TableInfo _existingSplash = TableInfo.read(_db, "Splash");
        if (!_infoSplash.equals(_existingSplash)) {
            return new RoomOpenHelper.ValidationResult(false, "Splash(com.calvotor.mage2.model.sqlite.entity.Splash).\n Expected:\n" + _infoSplash + "\n Found:\n" + _existingSplash);
        }
        // Reached only when all eight comparisons have matched, so the result is valid and carries
        // no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
