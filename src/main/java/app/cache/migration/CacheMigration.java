/*
 * Applies one schema change to the database during a version upgrade. Each instance is built with
 * a start and end version for Room plus a migrationStep number, and migrate uses only that number
 * to choose its block of SQL. Steps 0 through 9 each have their own block, and any other value
 * falls through to the TitleDetailMediaBanner block. Blocks that use ALTER TABLE need their target
 * tables to exist already, so they depend on earlier steps or on the schema of the starting
 * version.
 */
package app.cache.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CacheMigration extends Migration {
    // Selects which schema change this migration applies.
    public final int migrationStep;

    /**
     * Nothing here checks that migrationStep fits startVersion and endVersion. The caller pairs
     * them, and a wrong pairing runs the wrong SQL for that upgrade.
     */
    public CacheMigration(int startVersion, int endVersion, int migrationStep) {
        super(startVersion, endVersion);
        this.migrationStep = migrationStep;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // Each case returns after its statements, so exactly one block runs per call.
        switch (this.migrationStep) {
            case 0:
                // IF NOT EXISTS turns this into a no-op when ComicDetail is already present, even
                // if the existing table differs from these columns.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ComicDetail` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `cover_image_url` TEXT NOT NULL, `badge` INTEGER NOT NULL, `point` INTEGER NOT NULL, `is_trial_reading` INTEGER NOT NULL, `is_viewed` INTEGER NOT NULL, `viewing_direction` INTEGER NOT NULL, `volume_detail_text` TEXT, `bonus_outline_text` TEXT, `bonus_detail_text` TEXT, `contents_text` TEXT, `discount_point` INTEGER, `campaign_text` TEXT, `update_at` TEXT NOT NULL, PRIMARY KEY(`comic_id`))");
                // comic_id is the primary key, so each comic has at most one stored
                // ZenteTixResponse row. The many nullable columns may be left NULL by inserts.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ZenteTixResponse` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `comic_name` TEXT NOT NULL, `volume` TEXT NOT NULL, `published_order` INTEGER NOT NULL, `view_still_advertisement` INTEGER NOT NULL, `still_advertisement_background_portrait_image_url` TEXT NOT NULL, `still_advertisement_background_landscape_image_url` TEXT NOT NULL, `view_video_advertisement` INTEGER NOT NULL, `page_list` TEXT NOT NULL, `error_message` TEXT NOT NULL, `response_code` INTEGER NOT NULL, `status` TEXT NOT NULL, `cover_image_url` TEXT, `point` INTEGER, `discount_point` INTEGER, `campaign_text` TEXT, `prev_comic_id` INTEGER, `next_comic_id` INTEGER, `next_comic_name` TEXT, `next_cover_image_url` TEXT, `next_episode_id` INTEGER, `next_episode_name` TEXT, `next_episode_thumbnail_image_url` TEXT, `title_share_ret` TEXT, `contents_list` TEXT NOT NULL, `advertisement_list` TEXT, `top_advertisement_list` TEXT, `favorite_status` INTEGER, `magazine_category_id` INTEGER, `publish_category` INTEGER, `descriptor_id_list` TEXT, PRIMARY KEY(`comic_id`))");
                return;
            case 1:
                // SQLite only accepts an added NOT NULL column when it has a non-null default.
                // Here every existing Episode row receives single_sale_enabled = 1.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `Episode` ADD COLUMN `single_sale_enabled` INTEGER NOT NULL DEFAULT 1");
                return;
            case 2:
                // Existing ZenteTixResponse rows get has_blank_page = 1.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `ZenteTixResponse` ADD COLUMN `has_blank_page` INTEGER NOT NULL DEFAULT 1");
                return;
            case 3:
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Splash` (`splash_id` INTEGER NOT NULL, `splash_image_url` TEXT NOT NULL, `splash_weight` INTEGER NOT NULL, PRIMARY KEY(`splash_id`))");
                return;
            case 4:
                // The unique index on icon_id allows one ProfileIconSelected row per icon, while
                // id is assigned automatically.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ProfileIconSelected` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileIconSelected_icon_id` ON `ProfileIconSelected` (`icon_id`)");
                // ProfileIconSaved follows the same pattern as ProfileIconSelected, adding a saved
                // time stored as an INTEGER.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ProfileIconSaved` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL, `last_saved_time_mills` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ProfileIconSaved_icon_id` ON `ProfileIconSaved` (`icon_id`)");
                return;
            case 5:
                // search_word is the primary key, so searching for a word a second time has to
                // update its row rather than insert a new one.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TitleSearchHistory` (`search_word` TEXT NOT NULL, `last_search_time_mills` INTEGER NOT NULL, PRIMARY KEY(`search_word`))");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleSearchHistory_search_word` ON `TitleSearchHistory` (`search_word`)");
                return;
            case 6:
                // The added column is nullable with DEFAULT NULL, so existing
                // TitleDetailLastViewed rows simply read NULL.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `TitleDetailLastViewed` ADD COLUMN `comic_tab_last_viewed_date` TEXT DEFAULT NULL");
                // comic_id is nullable yet uniquely indexed: SQLite treats NULLs as distinct, so
                // many rows may have a NULL comic_id while non-null ids stay unique.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ViewedComic` (`comic_id` INTEGER, `title_id` INTEGER, `last_read_page` INTEGER, `last_page_viewed` INTEGER, `last_read_time_mills` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ViewedComic_comic_id` ON `ViewedComic` (`comic_id`)");
                // These four non-unique indexes only speed up lookups and sorting by their
                // columns, and they allow duplicate values.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_title_id` ON `ViewedComic` (`title_id`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_page` ON `ViewedComic` (`last_read_page`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_page_viewed` ON `ViewedComic` (`last_page_viewed`)");
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ViewedComic_last_read_time_mills` ON `ViewedComic` (`last_read_time_mills`)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TitleComicSort` (`title_id` INTEGER, `title_comic_sort_type` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleComicSort_title_id` ON `TitleComicSort` (`title_id`)");
                return;
            case 7:
                // Existing ViewedComic rows get is_trial = 0. This statement needs ViewedComic to
                // exist, which step 6 provides.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `ViewedComic` ADD COLUMN `is_trial` INTEGER NOT NULL DEFAULT 0");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ComicReservation` (`comic_id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, `is_notified` INTEGER NOT NULL, PRIMARY KEY(`comic_id`))");
                // The composite key allows one row per comic and type. For example, (10, 1) and
                // (10, 2) can coexist, but a second (10, 1) conflicts.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ViewedComicReservationToast` (`comic_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `start_date` TEXT NOT NULL, PRIMARY KEY(`comic_id`, `type`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePinTitle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title_id` INTEGER NOT NULL, `favorite_pin_state` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavoritePinTitle_title_id` ON `FavoritePinTitle` (`title_id`)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TitleName` (`title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, PRIMARY KEY(`title_id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AccountPaidTitleId` (`title_id` INTEGER NOT NULL, PRIMARY KEY(`title_id`))");
                return;
            case 8:
                // The IncrementalSearch id is a plain INTEGER key with no AUTOINCREMENT, so
                // inserts must supply it.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `IncrementalSearch` (`id` INTEGER NOT NULL, `title_id` INTEGER NOT NULL, `title_name` TEXT NOT NULL, `title_name_kana` TEXT NOT NULL, `title_name_convert` TEXT NOT NULL, `title_name_convert_kana` TEXT NOT NULL, `author_name` TEXT NOT NULL, `author_name_kana` TEXT NOT NULL, `author_name_convert` TEXT NOT NULL, `author_name_convert_kana` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;
            case 9:
                // SQLite's ALTER TABLE adds one column per statement, so the two new date columns
                // need two statements.
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `TitleDetailLastViewed` ADD COLUMN `comic_tab_checked_latest_comic_published_date` TEXT DEFAULT NULL");
                frameworkSQLiteDatabase.execSQL("ALTER TABLE `TitleDetailLastViewed` ADD COLUMN `comic_tab_checked_free_comic_notice_update_date` TEXT DEFAULT NULL");
                return;
            default:
                // Any step outside 0–9, including negative values, reaches this block. It creates
                // TitleDetailMediaBanner, whose unique title_id index permits several NULL
                // title_ids.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TitleDetailMediaBanner` (`title_id` INTEGER, `last_close_date` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_TitleDetailMediaBanner_title_id` ON `TitleDetailMediaBanner` (`title_id`)");
                return;
        }
    }
}
