package app.cache.migration;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.a_2;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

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
     * onOpen stores the opened handle into this database, and every callback loop reads its
     * callback list.
     */
    public final ParametersDatabase_Impl database;

    public SchemaOpenHelperDelegate(ParametersDatabase_Impl database) {
        // 6 is the schema version handed to Room's delegate. It has to move together with the
        // identity hash and the expected tables whenever the schema changes.
        super(6);
        this.database = database;
    }

    @Override
    public final void createAllTables(FrameworkSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so running this on a file that already holds some of
        // the tables adds only the missing ones and leaves existing rows untouched. Names are
        // backquoted because Episode has a column called `index`, a reserved SQL word that would
        // not parse bare. Every column list here must match onValidateSchema exactly, including
        // the DEFAULT 1 on single_sale_enabled and on the ZenteTixResponse has_blank_page.
        a_2.p(db, "CREATE TABLE IF NOT EXISTS `Episode` (`episode_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `bonus_point` INTEGER NOT NULL, `comic_volume` TEXT, `episode_name` TEXT NOT NULL, `featured_text` TEXT NOT NULL, `first_page_image_url` TEXT NOT NULL, `index` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `is_viewed_last_page` INTEGER, `magazine_id` INTEGER, `magazine_name` TEXT, `point` INTEGER NOT NULL, `rental_finish_time` TEXT, `short_introduction_text` TEXT, `thumbnail_image_url` TEXT NOT NULL, `ticket_rental_enabled` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `web_thumbnail_image_url` TEXT, `view_bulk_buy` INTEGER NOT NULL, `single_sale_enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `GetViewerResponse` (`episode_id` INTEGER NOT NULL, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `advertisement_list` TEXT NOT NULL, `magazine_id` INTEGER, `next_episode_id` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `enable_page_slider` INTEGER NOT NULL, `has_blank_page` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `prev_episode_id` INTEGER, `episode_list` TEXT NOT NULL, `magazine_list` TEXT, `title_name` TEXT NOT NULL, `is_paying_user` INTEGER NOT NULL, PRIMARY KEY(`episode_id`))", "CREATE TABLE IF NOT EXISTS `Magazine` (`magazine_id` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `description` TEXT NOT NULL, `episode_id_list` TEXT NOT NULL, `hiatus_title_id_list` TEXT NOT NULL, `issue_text` TEXT NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_id` INTEGER NOT NULL, `magazine_category_name` TEXT NOT NULL, `paid_point` INTEGER NOT NULL, `release_date` TEXT NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`magazine_id`))", "CREATE TABLE IF NOT EXISTS `MagazineCategory` (`magazine_category_id` INTEGER NOT NULL, `is_purchase` INTEGER NOT NULL, `is_search` INTEGER NOT NULL, `is_subscription` INTEGER NOT NULL, `magazine_category_name_text` TEXT NOT NULL, `subscription_image_url` TEXT, PRIMARY KEY(`magazine_category_id`))");
        a_2.p(db, "CREATE TABLE IF NOT EXISTS `Title` (`title_id` INTEGER NOT NULL, `author_text` TEXT NOT NULL, `banner_image_url` TEXT NOT NULL, `campaign_text` TEXT NOT NULL, `community_id` INTEGER NOT NULL, `episode_free_updated` TEXT, `episode_id_list` TEXT NOT NULL, `episode_order` INTEGER NOT NULL, `favorite_display` INTEGER NOT NULL, `favorite_score` INTEGER NOT NULL, `favorite_status` INTEGER NOT NULL, `feature_image_url` TEXT, `first_episode_id` INTEGER NOT NULL, `free_episode_count` INTEGER NOT NULL, `free_episode_update_cycle_text` TEXT NOT NULL, `genre_id_list` TEXT, `introduction_text` TEXT NOT NULL, `short_introduction_text` TEXT, `last_read_episode_id` INTEGER, `magazine_category` INTEGER NOT NULL, `new_episode_update_cycle_text` TEXT NOT NULL, `notice_text` TEXT NOT NULL, `publish_category` INTEGER NOT NULL, `support_display` INTEGER NOT NULL, `support_score` INTEGER NOT NULL, `support_status` INTEGER NOT NULL, `thumbnail_image_url` TEXT NOT NULL, `thumbnail_rect_image_url` TEXT NOT NULL, `title_name` TEXT NOT NULL, `title_ticket_enabled` INTEGER NOT NULL, `update_at` TEXT NOT NULL, PRIMARY KEY(`title_id`))", "CREATE TABLE IF NOT EXISTS `ComicDetail` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `badge` INTEGER NOT NULL, `point` INTEGER NOT NULL, `is_trial_reading` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `volume_detail_text` TEXT, `bonus_outline_text` TEXT, `bonus_detail_text` TEXT, `contents_text` TEXT, `discount_point` INTEGER, `campaign_text` TEXT, `update_at` TEXT NOT NULL, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS `ZenteTixResponse` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `view_still_advertisement` INTEGER NOT NULL, `still_advertisement_background_portrait_image_url` TEXT NOT NULL, `still_advertisement_background_landscape_image_url` TEXT NOT NULL, `view_video_advertisement` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `has_blank_page` INTEGER NOT NULL DEFAULT 1, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `cover_image_url` TEXT, `point` INTEGER, `discount_point` INTEGER, `campaign_text` TEXT, `prev_comic_id` INTEGER, `next_comic_id` INTEGER, `next_comic_name` TEXT, `next_cover_image_url` TEXT, `next_episode_id` INTEGER, `next_episode_name` TEXT, `next_episode_thumbnail_image_url` TEXT, `title_share_ret` TEXT, `contents_list` TEXT NOT NULL, `advertisement_list` TEXT, `top_advertisement_list` TEXT, `favorite_status` INTEGER, `magazine_category_id` INTEGER, `publish_category` INTEGER, `descriptor_id_list` TEXT, PRIMARY KEY(`comic_id`))", "CREATE TABLE IF NOT EXISTS `Splash` (`splash_id` INTEGER NOT NULL, `splash_image_url` TEXT NOT NULL, `splash_weight` INTEGER NOT NULL, PRIMARY KEY(`splash_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42, so INSERT OR REPLACE overwrites the one row instead of adding
        // a second. The stored identity hash must change whenever any CREATE statement above
        // changes. Room compares it on open, and a stale value makes the open fail even when the
        // tables themselves are correct.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '798ae8e9cdda67e9cf623a4109968478')");
    }

    @Override
    public final void dropAllTables(FrameworkSQLiteDatabase db) {
        // Drops all eight tables with IF EXISTS, so a file missing some of them still clears
        // without error. room_master_table is not dropped here.
        a_2.p(db, "DROP TABLE IF EXISTS `Episode`", "DROP TABLE IF EXISTS `GetViewerResponse`", "DROP TABLE IF EXISTS `Magazine`", "DROP TABLE IF EXISTS `MagazineCategory`");
        a_2.p(db, "DROP TABLE IF EXISTS `Title`", "DROP TABLE IF EXISTS `ComicDetail`", "DROP TABLE IF EXISTS `ZenteTixResponse`", "DROP TABLE IF EXISTS `Splash`");
        List callbacks = this.database.mCallbacks;
        // A null callback list is skipped; the loop runs only over a present list.
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                // The callback does nothing here; only a null callback fails.
                ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).getClass();
            }
        }
    }

    @Override
    public final void onCreate(FrameworkSQLiteDatabase db) {
        List callbacks = this.database.mCallbacks;
        if (callbacks != null) {
            int size = callbacks.size();
            for (int i = 0; i < size; i++) {
                // The callback does nothing here; only a null callback fails.
                ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).getClass();
            }
        }
    }

    @Override
    public final void onOpen(FrameworkSQLiteDatabase _db) {
        // The handle is stored before the invalidation tracker is set up and before any callback
        // runs, so both see this handle; reordering these steps would expose them to the earlier
        // one.
        this.database.mDatabase = _db;
        this.database.internalInitInvalidationTracker(_db);
        List callbacks = this.database.mCallbacks;
        if (callbacks != null) {
            int size = callbacks.size();
            // Callbacks run in list order. The count is taken before the loop, so callbacks added
            // while it runs are not reached.
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onOpen(_db);
            }
        }
    }

    @Override
    public final void onPreMigrate(FrameworkSQLiteDatabase _db) {
    }

    @Override
    public final void onPostMigrate(FrameworkSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers after migrations run. None of the eight tables
        // here is an FTS table, so this only clears such triggers if the file still holds them.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase _db) {
        // The capacity equals the column count: 21 puts below plus single_sale_enabled gives 22,
        // matching the Episode CREATE statement.
        HashMap<String, TableInfo.Column> _columnsEpisode = new HashMap<>(22);
        // The leading 1 marks the single primary-key column, matching PRIMARY KEY(`episode_id`);
        // every other column carries 0. The boolean mirrors NOT NULL, so a nullable column such as
        // comic_volume gets false.
        _columnsEpisode.put("episode_id", new TableInfo.Column(1, "episode_id", "INTEGER", null, true, 1));
        _columnsEpisode.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        _columnsEpisode.put("bonus_point", new TableInfo.Column(0, "bonus_point", "INTEGER", null, true, 1));
        _columnsEpisode.put("comic_volume", new TableInfo.Column(0, "comic_volume", "TEXT", null, false, 1));
        _columnsEpisode.put("episode_name", new TableInfo.Column(0, "episode_name", "TEXT", null, true, 1));
        _columnsEpisode.put("featured_text", new TableInfo.Column(0, "featured_text", "TEXT", null, true, 1));
        _columnsEpisode.put("first_page_image_url", new TableInfo.Column(0, "first_page_image_url", "TEXT", null, true, 1));
        _columnsEpisode.put("index", new TableInfo.Column(0, "index", "INTEGER", null, true, 1));
        _columnsEpisode.put("is_viewed", new TableInfo.Column(0, "is_viewed", "INTEGER", null, true, 1));
        _columnsEpisode.put("is_viewed_last_page", new TableInfo.Column(0, "is_viewed_last_page", "INTEGER", null, false, 1));
        _columnsEpisode.put("magazine_id", new TableInfo.Column(0, "magazine_id", "INTEGER", null, false, 1));
        _columnsEpisode.put("magazine_name", new TableInfo.Column(0, "magazine_name", "TEXT", null, false, 1));
        _columnsEpisode.put("point", new TableInfo.Column(0, "point", "INTEGER", null, true, 1));
        _columnsEpisode.put("rental_finish_time", new TableInfo.Column(0, "rental_finish_time", "TEXT", null, false, 1));
        _columnsEpisode.put("short_introduction_text", new TableInfo.Column(0, "short_introduction_text", "TEXT", null, false, 1));
        _columnsEpisode.put("thumbnail_image_url", new TableInfo.Column(0, "thumbnail_image_url", "TEXT", null, true, 1));
        _columnsEpisode.put("ticket_rental_enabled", new TableInfo.Column(0, "ticket_rental_enabled", "INTEGER", null, true, 1));
        _columnsEpisode.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        _columnsEpisode.put("viewing_direction", new TableInfo.Column(0, "viewing_direction", "INTEGER", null, true, 1));
        _columnsEpisode.put("web_thumbnail_image_url", new TableInfo.Column(0, "web_thumbnail_image_url", "TEXT", null, false, 1));
        _columnsEpisode.put("view_bulk_buy", new TableInfo.Column(0, "view_bulk_buy", "INTEGER", null, true, 1));
        // single_sale_enabled, the 22nd Episode column, is passed in this call rather than put
        // above. Its "1" default mirrors DEFAULT 1 in createAllTables, and the comparison fails if
        // either side drops it.
        HashSet _foreignKeysEpisode = a_2.n(_columnsEpisode, "single_sale_enabled", new TableInfo.Column(0, "single_sale_enabled", "INTEGER", "1", true, 1), 0);
        // The empty set means no indices are expected. Adding an index to the CREATE statement
        // without listing it here makes this comparison fail.
        TableInfo _infoEpisode = new TableInfo("Episode", _columnsEpisode, _foreignKeysEpisode, new HashSet<>(0));
        TableInfo _existingEpisode = TableInfo.read(_db, "Episode");
        // TableInfo.read reflects the file as it stands. Any difference in column names, types,
        // nullability, defaults or key position returns a failed result at once, and the tables
        // after this one are not checked.
        if (!_infoEpisode.equals(_existingEpisode)) {
            // The message names the entity class and prints both descriptions, so the differing
            // column can be found by comparing them.
            return new RoomOpenHelper.ValidationResult(false, a_2.i("Episode(com.calvotor.mage2.model.sqlite.entity.Episode).\n Expected:\n", _infoEpisode, "\n Found:\n", _existingEpisode));
        }
        HashMap<String, TableInfo.Column> _columnsGetViewerResponse = new HashMap<>(16);
        _columnsGetViewerResponse.put("episode_id", new TableInfo.Column(1, "episode_id", "INTEGER", null, true, 1));
        _columnsGetViewerResponse.put("error_message", new TableInfo.Column(0, "error_message", "TEXT", null, true, 1));
        _columnsGetViewerResponse.put("response_code", new TableInfo.Column(0, "response_code", "INTEGER", null, true, 1));
        _columnsGetViewerResponse.put("status", new TableInfo.Column(0, "status", "TEXT", null, true, 1));
        _columnsGetViewerResponse.put("advertisement_list", new TableInfo.Column(0, "advertisement_list", "TEXT", null, true, 1));
        _columnsGetViewerResponse.put("magazine_id", new TableInfo.Column(0, "magazine_id", "INTEGER", null, false, 1));
        _columnsGetViewerResponse.put("next_episode_id", new TableInfo.Column(0, "next_episode_id", "INTEGER", null, true, 1));
        _columnsGetViewerResponse.put("support_status", new TableInfo.Column(0, "support_status", "INTEGER", null, true, 1));
        _columnsGetViewerResponse.put("enable_page_slider", new TableInfo.Column(0, "enable_page_slider", "INTEGER", null, true, 1));
        // Unlike the same column in ZenteTixResponse, has_blank_page here has no default,
        // matching its CREATE statement. The two must not be aligned without changing both sides.
        _columnsGetViewerResponse.put("has_blank_page", new TableInfo.Column(0, "has_blank_page", "INTEGER", null, true, 1));
        _columnsGetViewerResponse.put("page_list", new TableInfo.Column(0, "page_list", "TEXT", null, true, 1));
        _columnsGetViewerResponse.put("prev_episode_id", new TableInfo.Column(0, "prev_episode_id", "INTEGER", null, false, 1));
        _columnsGetViewerResponse.put("episode_list", new TableInfo.Column(0, "episode_list", "TEXT", null, true, 1));
        _columnsGetViewerResponse.put("magazine_list", new TableInfo.Column(0, "magazine_list", "TEXT", null, false, 1));
        _columnsGetViewerResponse.put("title_name", new TableInfo.Column(0, "title_name", "TEXT", null, true, 1));
        // is_paying_user, the 16th column, is passed here as the last entry; 15 puts plus this one
        // matches the capacity of 16.
        TableInfo _infoGetViewerResponse = new TableInfo("GetViewerResponse", _columnsGetViewerResponse, a_2.n(_columnsGetViewerResponse, "is_paying_user", new TableInfo.Column(0, "is_paying_user", "INTEGER", null, true, 1), 0), new HashSet<>(0));
        TableInfo _existingGetViewerResponse = TableInfo.read(_db, "GetViewerResponse");
        if (!_infoGetViewerResponse.equals(_existingGetViewerResponse)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("GetViewerResponse(com.calvotor.mage2.model.sqlite.entity.GetViewerResponse).\n Expected:\n", _infoGetViewerResponse, "\n Found:\n", _existingGetViewerResponse));
        }
        HashMap<String, TableInfo.Column> _columnsMagazine = new HashMap<>(13);
        _columnsMagazine.put("magazine_id", new TableInfo.Column(1, "magazine_id", "INTEGER", null, true, 1));
        _columnsMagazine.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        _columnsMagazine.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, true, 1));
        _columnsMagazine.put("description", new TableInfo.Column(0, "description", "TEXT", null, true, 1));
        _columnsMagazine.put("episode_id_list", new TableInfo.Column(0, "episode_id_list", "TEXT", null, true, 1));
        _columnsMagazine.put("hiatus_title_id_list", new TableInfo.Column(0, "hiatus_title_id_list", "TEXT", null, true, 1));
        _columnsMagazine.put("issue_text", new TableInfo.Column(0, "issue_text", "TEXT", null, true, 1));
        _columnsMagazine.put("is_subscription", new TableInfo.Column(0, "is_subscription", "INTEGER", null, true, 1));
        _columnsMagazine.put("magazine_category_id", new TableInfo.Column(0, "magazine_category_id", "INTEGER", null, true, 1));
        _columnsMagazine.put("magazine_category_name", new TableInfo.Column(0, "magazine_category_name", "TEXT", null, true, 1));
        _columnsMagazine.put("paid_point", new TableInfo.Column(0, "paid_point", "INTEGER", null, true, 1));
        _columnsMagazine.put("release_date", new TableInfo.Column(0, "release_date", "TEXT", null, true, 1));
        // update_at is the 13th Magazine column; 12 puts plus this one matches the capacity of 13.
        TableInfo _infoMagazine = new TableInfo("Magazine", _columnsMagazine, a_2.n(_columnsMagazine, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0), new HashSet<>(0));
        TableInfo _existingMagazine = TableInfo.read(_db, "Magazine");
        if (!_infoMagazine.equals(_existingMagazine)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("Magazine(com.calvotor.mage2.model.sqlite.entity.Magazine).\n Expected:\n", _infoMagazine, "\n Found:\n", _existingMagazine));
        }
        HashMap<String, TableInfo.Column> _columnsMagazineCategory = new HashMap<>(6);
        _columnsMagazineCategory.put("magazine_category_id", new TableInfo.Column(1, "magazine_category_id", "INTEGER", null, true, 1));
        _columnsMagazineCategory.put("is_purchase", new TableInfo.Column(0, "is_purchase", "INTEGER", null, true, 1));
        _columnsMagazineCategory.put("is_search", new TableInfo.Column(0, "is_search", "INTEGER", null, true, 1));
        _columnsMagazineCategory.put("is_subscription", new TableInfo.Column(0, "is_subscription", "INTEGER", null, true, 1));
        _columnsMagazineCategory.put("magazine_category_name_text", new TableInfo.Column(0, "magazine_category_name_text", "TEXT", null, true, 1));
        TableInfo _infoMagazineCategory = new TableInfo("MagazineCategory", _columnsMagazineCategory, a_2.n(_columnsMagazineCategory, "subscription_image_url", new TableInfo.Column(0, "subscription_image_url", "TEXT", null, false, 1), 0), new HashSet<>(0));
        TableInfo _existingMagazineCategory = TableInfo.read(_db, "MagazineCategory");
        if (!_infoMagazineCategory.equals(_existingMagazineCategory)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("MagazineCategory(com.calvotor.mage2.model.sqlite.entity.MagazineCategory).\n Expected:\n", _infoMagazineCategory, "\n Found:\n", _existingMagazineCategory));
        }
        HashMap<String, TableInfo.Column> _columnsTitle = new HashMap<>(31);
        _columnsTitle.put("title_id", new TableInfo.Column(1, "title_id", "INTEGER", null, true, 1));
        _columnsTitle.put("author_text", new TableInfo.Column(0, "author_text", "TEXT", null, true, 1));
        _columnsTitle.put("banner_image_url", new TableInfo.Column(0, "banner_image_url", "TEXT", null, true, 1));
        _columnsTitle.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, true, 1));
        _columnsTitle.put("community_id", new TableInfo.Column(0, "community_id", "INTEGER", null, true, 1));
        _columnsTitle.put("episode_free_updated", new TableInfo.Column(0, "episode_free_updated", "TEXT", null, false, 1));
        _columnsTitle.put("episode_id_list", new TableInfo.Column(0, "episode_id_list", "TEXT", null, true, 1));
        _columnsTitle.put("episode_order", new TableInfo.Column(0, "episode_order", "INTEGER", null, true, 1));
        _columnsTitle.put("favorite_display", new TableInfo.Column(0, "favorite_display", "INTEGER", null, true, 1));
        _columnsTitle.put("favorite_score", new TableInfo.Column(0, "favorite_score", "INTEGER", null, true, 1));
        _columnsTitle.put("favorite_status", new TableInfo.Column(0, "favorite_status", "INTEGER", null, true, 1));
        _columnsTitle.put("feature_image_url", new TableInfo.Column(0, "feature_image_url", "TEXT", null, false, 1));
        _columnsTitle.put("first_episode_id", new TableInfo.Column(0, "first_episode_id", "INTEGER", null, true, 1));
        _columnsTitle.put("free_episode_count", new TableInfo.Column(0, "free_episode_count", "INTEGER", null, true, 1));
        _columnsTitle.put("free_episode_update_cycle_text", new TableInfo.Column(0, "free_episode_update_cycle_text", "TEXT", null, true, 1));
        _columnsTitle.put("genre_id_list", new TableInfo.Column(0, "genre_id_list", "TEXT", null, false, 1));
        _columnsTitle.put("introduction_text", new TableInfo.Column(0, "introduction_text", "TEXT", null, true, 1));
        _columnsTitle.put("short_introduction_text", new TableInfo.Column(0, "short_introduction_text", "TEXT", null, false, 1));
        _columnsTitle.put("last_read_episode_id", new TableInfo.Column(0, "last_read_episode_id", "INTEGER", null, false, 1));
        _columnsTitle.put("magazine_category", new TableInfo.Column(0, "magazine_category", "INTEGER", null, true, 1));
        _columnsTitle.put("new_episode_update_cycle_text", new TableInfo.Column(0, "new_episode_update_cycle_text", "TEXT", null, true, 1));
        _columnsTitle.put("notice_text", new TableInfo.Column(0, "notice_text", "TEXT", null, true, 1));
        _columnsTitle.put("publish_category", new TableInfo.Column(0, "publish_category", "INTEGER", null, true, 1));
        _columnsTitle.put("support_display", new TableInfo.Column(0, "support_display", "INTEGER", null, true, 1));
        _columnsTitle.put("support_score", new TableInfo.Column(0, "support_score", "INTEGER", null, true, 1));
        _columnsTitle.put("support_status", new TableInfo.Column(0, "support_status", "INTEGER", null, true, 1));
        _columnsTitle.put("thumbnail_image_url", new TableInfo.Column(0, "thumbnail_image_url", "TEXT", null, true, 1));
        _columnsTitle.put("thumbnail_rect_image_url", new TableInfo.Column(0, "thumbnail_rect_image_url", "TEXT", null, true, 1));
        _columnsTitle.put("title_name", new TableInfo.Column(0, "title_name", "TEXT", null, true, 1));
        _columnsTitle.put("title_ticket_enabled", new TableInfo.Column(0, "title_ticket_enabled", "INTEGER", null, true, 1));
        // update_at is the 31st Title column; 30 puts plus this one matches the capacity of 31.
        TableInfo _infoTitle = new TableInfo("Title", _columnsTitle, a_2.n(_columnsTitle, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0), new HashSet<>(0));
        TableInfo _existingTitle = TableInfo.read(_db, "Title");
        if (!_infoTitle.equals(_existingTitle)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("Title(com.calvotor.mage2.model.sqlite.entity.Title).\n Expected:\n", _infoTitle, "\n Found:\n", _existingTitle));
        }
        HashMap<String, TableInfo.Column> _columnsComicDetail = new HashMap<>(18);
        _columnsComicDetail.put("comic_id", new TableInfo.Column(1, "comic_id", "INTEGER", null, true, 1));
        _columnsComicDetail.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        _columnsComicDetail.put("comic_name", new TableInfo.Column(0, "comic_name", "TEXT", null, true, 1));
        _columnsComicDetail.put("volume", new TableInfo.Column(0, "volume", "TEXT", null, true, 1));
        _columnsComicDetail.put("published_order", new TableInfo.Column(0, "published_order", "INTEGER", null, true, 1));
        _columnsComicDetail.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, true, 1));
        _columnsComicDetail.put("badge", new TableInfo.Column(0, "badge", "INTEGER", null, true, 1));
        _columnsComicDetail.put("point", new TableInfo.Column(0, "point", "INTEGER", null, true, 1));
        _columnsComicDetail.put("is_trial_reading", new TableInfo.Column(0, "is_trial_reading", "INTEGER", null, true, 1));
        _columnsComicDetail.put("is_viewed", new TableInfo.Column(0, "is_viewed", "INTEGER", null, true, 1));
        _columnsComicDetail.put("viewing_direction", new TableInfo.Column(0, "viewing_direction", "INTEGER", null, true, 1));
        _columnsComicDetail.put("volume_detail_text", new TableInfo.Column(0, "volume_detail_text", "TEXT", null, false, 1));
        _columnsComicDetail.put("bonus_outline_text", new TableInfo.Column(0, "bonus_outline_text", "TEXT", null, false, 1));
        _columnsComicDetail.put("bonus_detail_text", new TableInfo.Column(0, "bonus_detail_text", "TEXT", null, false, 1));
        _columnsComicDetail.put("contents_text", new TableInfo.Column(0, "contents_text", "TEXT", null, false, 1));
        _columnsComicDetail.put("discount_point", new TableInfo.Column(0, "discount_point", "INTEGER", null, false, 1));
        _columnsComicDetail.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, false, 1));
        // update_at is the 18th ComicDetail column; 17 puts plus this one matches the capacity of
        // 18.
        TableInfo _infoComicDetail = new TableInfo("ComicDetail", _columnsComicDetail, a_2.n(_columnsComicDetail, "update_at", new TableInfo.Column(0, "update_at", "TEXT", null, true, 1), 0), new HashSet<>(0));
        TableInfo _existingComicDetail = TableInfo.read(_db, "ComicDetail");
        if (!_infoComicDetail.equals(_existingComicDetail)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("ComicDetail(com.calvotor.mage2.model.sqlite.entity.ComicDetail).\n Expected:\n", _infoComicDetail, "\n Found:\n", _existingComicDetail));
        }
        HashMap<String, TableInfo.Column> _columnsZenteTixResponse = new HashMap<>(33);
        _columnsZenteTixResponse.put("comic_id", new TableInfo.Column(1, "comic_id", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("title_id", new TableInfo.Column(0, "title_id", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("comic_name", new TableInfo.Column(0, "comic_name", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("volume", new TableInfo.Column(0, "volume", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("published_order", new TableInfo.Column(0, "published_order", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("view_still_advertisement", new TableInfo.Column(0, "view_still_advertisement", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("still_advertisement_background_portrait_image_url", new TableInfo.Column(0, "still_advertisement_background_portrait_image_url", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("still_advertisement_background_landscape_image_url", new TableInfo.Column(0, "still_advertisement_background_landscape_image_url", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("view_video_advertisement", new TableInfo.Column(0, "view_video_advertisement", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("page_list", new TableInfo.Column(0, "page_list", "TEXT", null, true, 1));
        // The "1" default matches DEFAULT 1 on has_blank_page in the ZenteTixResponse CREATE
        // statement; it is the only default in this table.
        _columnsZenteTixResponse.put("has_blank_page", new TableInfo.Column(0, "has_blank_page", "INTEGER", "1", true, 1));
        _columnsZenteTixResponse.put("error_message", new TableInfo.Column(0, "error_message", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("response_code", new TableInfo.Column(0, "response_code", "INTEGER", null, true, 1));
        _columnsZenteTixResponse.put("status", new TableInfo.Column(0, "status", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("cover_image_url", new TableInfo.Column(0, "cover_image_url", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("point", new TableInfo.Column(0, "point", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("discount_point", new TableInfo.Column(0, "discount_point", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("campaign_text", new TableInfo.Column(0, "campaign_text", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("prev_comic_id", new TableInfo.Column(0, "prev_comic_id", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("next_comic_id", new TableInfo.Column(0, "next_comic_id", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("next_comic_name", new TableInfo.Column(0, "next_comic_name", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("next_cover_image_url", new TableInfo.Column(0, "next_cover_image_url", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("next_episode_id", new TableInfo.Column(0, "next_episode_id", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("next_episode_name", new TableInfo.Column(0, "next_episode_name", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("next_episode_thumbnail_image_url", new TableInfo.Column(0, "next_episode_thumbnail_image_url", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("title_share_ret", new TableInfo.Column(0, "title_share_ret", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("contents_list", new TableInfo.Column(0, "contents_list", "TEXT", null, true, 1));
        _columnsZenteTixResponse.put("advertisement_list", new TableInfo.Column(0, "advertisement_list", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("top_advertisement_list", new TableInfo.Column(0, "top_advertisement_list", "TEXT", null, false, 1));
        _columnsZenteTixResponse.put("favorite_status", new TableInfo.Column(0, "favorite_status", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("magazine_category_id", new TableInfo.Column(0, "magazine_category_id", "INTEGER", null, false, 1));
        _columnsZenteTixResponse.put("publish_category", new TableInfo.Column(0, "publish_category", "INTEGER", null, false, 1));
        // descriptor_id_list is the 33rd column; 32 puts plus this one matches the capacity of 33.
        TableInfo _infoZenteTixResponse = new TableInfo("ZenteTixResponse", _columnsZenteTixResponse, a_2.n(_columnsZenteTixResponse, "descriptor_id_list", new TableInfo.Column(0, "descriptor_id_list", "TEXT", null, false, 1), 0), new HashSet<>(0));
        TableInfo _existingZenteTixResponse = TableInfo.read(_db, "ZenteTixResponse");
        if (!_infoZenteTixResponse.equals(_existingZenteTixResponse)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("ZenteTixResponse(com.calvotor.mage2.model.sqlite.entity.ZenteTixResponse).\n Expected:\n", _infoZenteTixResponse, "\n Found:\n", _existingZenteTixResponse));
        }
        HashMap<String, TableInfo.Column> _columnsSplash = new HashMap<>(3);
        _columnsSplash.put("splash_id", new TableInfo.Column(1, "splash_id", "INTEGER", null, true, 1));
        _columnsSplash.put("splash_image_url", new TableInfo.Column(0, "splash_image_url", "TEXT", null, true, 1));
        // splash_weight is the third Splash column; two puts plus this one matches the capacity of
        // 3.
        TableInfo _infoSplash = new TableInfo("Splash", _columnsSplash, a_2.n(_columnsSplash, "splash_weight", new TableInfo.Column(0, "splash_weight", "INTEGER", null, true, 1), 0), new HashSet<>(0));
        TableInfo _existingSplash = TableInfo.read(_db, "Splash");
        if (!_infoSplash.equals(_existingSplash)) {
            return new RoomOpenHelper.ValidationResult(false, a_2.i("Splash(com.calvotor.mage2.model.sqlite.entity.Splash).\n Expected:\n", _infoSplash, "\n Found:\n", _existingSplash));
        }
        // Reached only when all eight tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
