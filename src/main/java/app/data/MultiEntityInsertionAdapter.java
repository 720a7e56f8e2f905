/*
 * Writes app entities into one of seventeen SQLite tables through Room, using a single adapter
 * class whose final kind field picks the table at construction. Room asks createQuery for the
 * INSERT text and compiles it. It then calls bind for each entity handed to an insert call. bind
 * casts that entity to the class that matches the same kind and fills the positional parameters in
 * the column order of that string. The two switches must stay in step case by case, because each
 * kind pairs one SQL string with one binding block. Nullable wrapper fields become SQL NULL, and
 * the other fields are bound without a null test.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.comic.AccountPaidTitleIdRow;
import app.comic.ZenteTixResponse2;
import app.comic.Episode2;
import app.comic.EpisodeSupportStatus;
import app.comic.GetViewerResponse2;
import app.comic.IncrementalSearch;
import app.comic.MagazineCategory2;
import app.comic.ProfileIconSaved;
import app.comic.ProfileIconSelected;
import app.comic.Splash2;
import app.comic.TemporaryImageCacheMetaRow;
import app.comic.TitleComicSort;
import app.comic.TitleEpisodeSortRow;
import app.comic.TitleName;
import app.comic.TitleSearchHistory;
import app.comic.ViewedComic;
import app.comic.ViewedEpisode;

/**
 * Extends Room's raw EntityInsertionAdapter, so entities arrive as Object and nothing at compile
 * time ties a kind to an entity class. Passing an object of the wrong class for this adapter's
 * kind fails with ClassCastException inside bind, before any value reaches the database.
 */
public final class MultiEntityInsertionAdapter extends EntityInsertionAdapter {
    // Selects the entity table this adapter writes: 0-15 as listed below, anything else ViewedEpisode.
    public final int kind;

    /**
     * The database goes to Room's base class, which compiles and runs the statement against it.
     * kind is stored once and cannot change, so every statement from one adapter instance targets
     * the same table. Code that writes several tables needs one instance per kind.
     */
    public MultiEntityInsertionAdapter(final RoomDatabase roomDatabase, final int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    /**
     * Room compiles the returned text into the statement it later hands to bind, so the
     * placeholder count here must equal the number of positions that bind fills for the same kind.
     * Kinds 0, 3 and 15, and every value outside 0-15, use INSERT OR IGNORE: a row that collides
     * with an existing key or unique value is skipped and the stored row stays. All other kinds
     * use INSERT OR REPLACE, where SQLite deletes the colliding row and then inserts the new one.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            // Java matches every case label before it falls back to default, so placing default
            // first changes nothing. bind has its own default branch, which binds the five
            // parameters this string expects.
            default:
                // nullif(?, 0) returns NULL when the bound id is 0 and returns the id otherwise.
                // An entity whose id is still 0 therefore writes NULL into the id column, and an
                // id of 57 is written as 57.
                return "INSERT OR IGNORE INTO `ViewedEpisode` (`episode_id`,`title_id`,`lastpage_viewed`,`last_read_time_mills`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 0:
                // This table has a single column, and it is bound as one parameter. If a title_id
                // collides with a constraint, OR IGNORE leaves the existing row in place and no
                // error is raised.
                return "INSERT OR IGNORE INTO `AccountPaidTitleId` (`title_id`) VALUES (?)";
            case 15:
                // Seven placeholders, the last wrapped in nullif. bind for kind 15 fills positions
                // 1-7 in this order, and it turns the boolean trial flag into 1 or 0 for the
                // is_trial column.
                return "INSERT OR IGNORE INTO `ViewedComic` (`comic_id`,`title_id`,`last_read_page`,`last_page_viewed`,`last_read_time_mills`,`is_trial`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                // Sixteen placeholders, and none use nullif, so episode_id is stored exactly as
                // bound, including 0. With OR REPLACE, a second response for a colliding key
                // overwrites the earlier one.
                return "INSERT OR REPLACE INTO `GetViewerResponse` (`episode_id`,`error_message`,`response_code`,`status`,`advertisement_list`,`magazine_id`,`next_episode_id`,`support_status`,`enable_page_slider`,`has_blank_page`,`page_list`,`prev_episode_id`,`episode_list`,`magazine_list`,`title_name`,`is_paying_user`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Twenty-two placeholders. Position 21 is view_bulk_buy, and bind for kind 2 fills
                // it from the entity field viewEvdaNor.
                return "INSERT OR REPLACE INTO `Episode` (`episode_id`,`badge`,`bonus_point`,`comic_volume`,`episode_name`,`featured_text`,`first_page_image_url`,`index`,`is_viewed`,`is_viewed_last_page`,`magazine_id`,`magazine_name`,`point`,`rental_finish_time`,`short_introduction_text`,`thumbnail_image_url`,`ticket_rental_enabled`,`title_id`,`viewing_direction`,`web_thumbnail_image_url`,`view_bulk_buy`,`single_sale_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // Thirty-three placeholders, the widest statement here. bind for kind 1 fills each
                // of them by position, so a column added or moved in this string must be matched
                // there as well.
                return "INSERT OR REPLACE INTO `ZenteTixResponse` (`comic_id`,`title_id`,`comic_name`,`volume`,`published_order`,`view_still_advertisement`,`still_advertisement_background_portrait_image_url`,`still_advertisement_background_landscape_image_url`,`view_video_advertisement`,`page_list`,`has_blank_page`,`error_message`,`response_code`,`status`,`cover_image_url`,`point`,`discount_point`,`campaign_text`,`prev_comic_id`,`next_comic_id`,`next_comic_name`,`next_cover_image_url`,`next_episode_id`,`next_episode_name`,`next_episode_thumbnail_image_url`,`title_share_ret`,`contents_list`,`advertisement_list`,`top_advertisement_list`,`favorite_status`,`magazine_category_id`,`publish_category`,`descriptor_id_list`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR IGNORE INTO `EpisodeSupportStatus` (`episode_id`,`title_id`,`support_status`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 8:
                // The id comes first here, so nullif wraps the first placeholder rather than the
                // last, unlike the other tables with an id column.
                return "INSERT OR REPLACE INTO `ProfileIconSelected` (`id`,`icon_id`) VALUES (nullif(?, 0),?)";
            case 7:
                // As in kind 8, the id is the first parameter and passes through nullif, followed
                // by icon_id and the save time.
                return "INSERT OR REPLACE INTO `ProfileIconSaved` (`id`,`icon_id`,`last_saved_time_mills`) VALUES (nullif(?, 0),?,?)";
            case 13:
                return "INSERT OR REPLACE INTO `TitleName` (`title_id`,`title_name`) VALUES (?,?)";
            case 10:
                // The id is last and passes through nullif. The size column may receive NULL
                // because bind for kind 10 tests it for null.
                return "INSERT OR REPLACE INTO `TemporaryImageCacheMeta` (`url`,`path`,`size`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 14:
                // The table has no id column, so the statement only carries the search word and
                // the time.
                return "INSERT OR REPLACE INTO `TitleSearchHistory` (`search_word`,`last_search_time_mills`) VALUES (?,?)";
            case 11:
                // Same layout as kind 12, with title_comic_sort_type as the second column and
                // nullif on the id.
                return "INSERT OR REPLACE INTO `TitleComicSort` (`title_id`,`title_comic_sort_type`,`id`) VALUES (?,?,nullif(?, 0))";
            case 5:
                // Eleven placeholders with the id first and no nullif, so an id of 0 is stored as
                // 0 rather than as NULL.
                return "INSERT OR REPLACE INTO `IncrementalSearch` (`id`,`title_id`,`title_name`,`title_name_kana`,`title_name_convert`,`title_name_convert_kana`,`author_name`,`author_name_kana`,`author_name_convert`,`author_name_convert_kana`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `Splash` (`splash_id`,`splash_image_url`,`splash_weight`) VALUES (?,?,?)";
            case 6:
                // Six placeholders. The three is_ columns receive numbers bound directly from the
                // entity, and the last two may be NULL.
                return "INSERT OR REPLACE INTO `MagazineCategory` (`magazine_category_id`,`is_purchase`,`is_search`,`is_subscription`,`magazine_category_name_text`,`subscription_image_url`) VALUES (?,?,?,?,?,?)";
            case 12:
                // The id is the third parameter and passes through nullif, so an entity built with
                // id 0 stores NULL there.
                return "INSERT OR REPLACE INTO `TitleEpisodeSort` (`title_id`,`episode_sort_type`,`id`) VALUES (?,?,nullif(?, 0))";
        }
    }

    /**
     * Positions are 1-based and follow the column list of the string that createQuery returns for
     * the same kind. Each branch returns right after its last bind, so no other case runs. An
     * object whose class does not match the kind throws at the cast before any parameter is set.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        switch (this.kind) {
            // titleId and episodeSortType are Integer and may be null, so each is tested before
            // binding. Passing a null Integer to bindLong would throw NullPointerException during
            // unboxing.
            case 12: {
                final TitleEpisodeSortRow titleEpisodeSortRow = (TitleEpisodeSortRow) o;
                final Integer titleId = titleEpisodeSortRow.titleId;
                if (titleId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, titleId);
                }
                final Integer episodeSortType = titleEpisodeSortRow.episodeSortType;
                if (episodeSortType == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindLong(2, episodeSortType);
                }
                // The id is bound without a null test. The SQL for kind 12 maps a value of 0 to
                // NULL.
                statement.bindLong(3, titleEpisodeSortRow.id);
                return;
            }
            // magazineCategoryId and the three flag fields are bound directly as integers. Only
            // the two strings are tested, and they become NULL at positions 5 and 6 when absent.
            case 6: {
                final MagazineCategory2 magazineCategory = (MagazineCategory2) o;
                statement.bindLong(1, magazineCategory.magazineCategoryId);
                statement.bindLong(2, magazineCategory.isPurchase);
                statement.bindLong(3, magazineCategory.isSearch);
                statement.bindLong(4, magazineCategory.isSubscription);
                final String magazineCategoryNameText = magazineCategory.magazineCategoryNameText;
                if (magazineCategoryNameText == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, magazineCategoryNameText);
                }
                final String subscriptionImageUrl = magazineCategory.subscriptionImageUrl;
                if (subscriptionImageUrl == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, subscriptionImageUrl);
                }
                return;
            }
            // splashId and splashWeight are bound directly. Only the image URL at position 2 may
            // be stored as NULL.
            case 9: {
                final Splash2 splash = (Splash2) o;
                statement.bindLong(1, splash.splashId);
                final String splashImageUrl = splash.splashImageUrl;
                if (splashImageUrl == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, splashImageUrl);
                }
                statement.bindLong(3, splash.splashWeight);
                return;
            }
            // The id and titleId at positions 1 and 2 are bound directly. The eight string columns
            // at positions 3-10 are each null-tested in the order the SQL lists them: title name,
            // its kana, the converted forms, then the same four for the author. type closes at 11.
            case 5: {
                final IncrementalSearch incrementalSearch = (IncrementalSearch) o;
                statement.bindLong(1, incrementalSearch.id);
                statement.bindLong(2, incrementalSearch.titleId);
                final String titleName = incrementalSearch.titleName;
                if (titleName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, titleName);
                }
                final String titleNameKana = incrementalSearch.titleNameKana;
                if (titleNameKana == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, titleNameKana);
                }
                final String titleNameConvert = incrementalSearch.titleNameConvert;
                if (titleNameConvert == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, titleNameConvert);
                }
                final String titleNameConvertKana = incrementalSearch.titleNameConvertKana;
                if (titleNameConvertKana == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, titleNameConvertKana);
                }
                final String authorName = incrementalSearch.authorName;
                if (authorName == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, authorName);
                }
                final String authorNameKana = incrementalSearch.authorNameKana;
                if (authorNameKana == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, authorNameKana);
                }
                final String authorNameConvert = incrementalSearch.authorNameConvert;
                if (authorNameConvert == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, authorNameConvert);
                }
                final String authorNameConvertKana = incrementalSearch.authorNameConvertKana;
                if (authorNameConvertKana == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, authorNameConvertKana);
                }
                statement.bindLong(11, incrementalSearch.type);
                return;
            }
            // Mirrors kind 12. Two nullable Integer columns are followed by the id at position 3,
            // which nullif in the SQL turns to NULL when it is 0.
            case 11: {
                final TitleComicSort titleComicSort = (TitleComicSort) o;
                final Integer titleId = titleComicSort.titleId;
                if (titleId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, titleId);
                }
                final Integer titleComicSortType = titleComicSort.titleComicSortType;
                if (titleComicSortType == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindLong(2, titleComicSortType);
                }
                statement.bindLong(3, titleComicSort.id);
                return;
            }
            // Two parameters only. A null search word is bound as NULL, and the time in
            // milliseconds is bound directly.
            case 14: {
                final TitleSearchHistory titleSearchHistory = (TitleSearchHistory) o;
                final String searchWord = titleSearchHistory.searchWord;
                if (searchWord == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, searchWord);
                }
                statement.bindLong(2, titleSearchHistory.lastSearchTimeMills);
                return;
            }
            // url and path are strings and size is an Integer, and all three may be null. The id
            // is bound last at position 4, where the SQL applies nullif.
            case 10: {
                final TemporaryImageCacheMetaRow temporaryImageCacheMeta = (TemporaryImageCacheMetaRow) o;
                final String url = temporaryImageCacheMeta.url;
                if (url == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, url);
                }
                final String path = temporaryImageCacheMeta.path;
                if (path == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, path);
                }
                final Integer size = temporaryImageCacheMeta.size;
                if (size == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, size);
                }
                statement.bindLong(4, temporaryImageCacheMeta.id);
                return;
            }
            // titleId is bound directly, and a missing title name becomes NULL at position 2.
            case 13: {
                final TitleName titleNameRow = (TitleName) o;
                statement.bindLong(1, titleNameRow.titleId);
                final String titleName = titleNameRow.titleName;
                if (titleName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, titleName);
                }
                return;
            }
            // All three values are bound directly. Position 1 is the id, which the SQL wraps in
            // nullif, so an unsaved entity with id 0 writes NULL.
            case 7: {
                final ProfileIconSaved profileIconSaved = (ProfileIconSaved) o;
                statement.bindLong(1, profileIconSaved.id);
                statement.bindLong(2, profileIconSaved.iconId);
                statement.bindLong(3, profileIconSaved.lastSavedTimeMills);
                return;
            }
            // Two direct binds. As in kind 7, the id fills position 1, where nullif applies.
            case 8: {
                final ProfileIconSelected profileIconSelected = (ProfileIconSelected) o;
                statement.bindLong(1, profileIconSelected.id);
                statement.bindLong(2, profileIconSelected.iconId);
                return;
            }
            // All three data columns are nullable Integer and each one is tested. The id at
            // position 4 is bound directly and reaches nullif in the SQL.
            case 3: {
                final EpisodeSupportStatus episodeSupportStatus = (EpisodeSupportStatus) o;
                final Integer episodeId = episodeSupportStatus.episodeId;
                if (episodeId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, episodeId);
                }
                final Integer titleId = episodeSupportStatus.titleId;
                if (titleId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindLong(2, titleId);
                }
                final Integer supportStatus = episodeSupportStatus.supportStatus;
                if (supportStatus == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, supportStatus);
                }
                statement.bindLong(4, episodeSupportStatus.id);
                return;
            }
            // comicId and titleId are bound directly. The remaining 31 positions mix nullable
            // strings, nullable wrapper numbers and directly bound numbers, in exactly the column
            // order of the kind 1 SQL.
            case 1: {
                final ZenteTixResponse2 zenteTixResponse = (ZenteTixResponse2) o;
                statement.bindLong(1, zenteTixResponse.comicId);
                statement.bindLong(2, zenteTixResponse.titleId);
                final String comicName = zenteTixResponse.comicName;
                if (comicName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, comicName);
                }
                final String volume = zenteTixResponse.volume;
                if (volume == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, volume);
                }
                // publishedOrder and viewStillAdvertisement are bound without a null test, unlike
                // the nullable point fields further down.
                statement.bindLong(5, zenteTixResponse.publishedOrder);
                statement.bindLong(6, zenteTixResponse.viewStillAdvertisement);
                final String portraitImageUrl = zenteTixResponse.stillAdvertisementBackgroundPortraitImageUrl;
                if (portraitImageUrl == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, portraitImageUrl);
                }
                final String landscapeImageUrl = zenteTixResponse.stillAdvertisementBackgroundLandscapeImageUrl;
                if (landscapeImageUrl == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, landscapeImageUrl);
                }
                statement.bindLong(9, zenteTixResponse.viewVideoAdvertisement);
                final String pageList = zenteTixResponse.pageList;
                if (pageList == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, pageList);
                }
                statement.bindLong(11, zenteTixResponse.hasBlankPage);
                final String errorMessage = zenteTixResponse.errorMessage;
                if (errorMessage == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, errorMessage);
                }
                statement.bindLong(13, zenteTixResponse.responseCode);
                final String status = zenteTixResponse.status;
                if (status == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, status);
                }
                final String coverImageUrl = zenteTixResponse.coverImageUrl;
                if (coverImageUrl == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, coverImageUrl);
                }
                // Wrapper number fields such as point are read once for the null test and again
                // for bindLong, which unboxes them to long. A null goes to bindNull instead of
                // reaching the unboxing.
                if (zenteTixResponse.point == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindLong(16, zenteTixResponse.point);
                }
                if (zenteTixResponse.discountPoint == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindLong(17, zenteTixResponse.discountPoint);
                }
                final String campaignText = zenteTixResponse.campaignText;
                if (campaignText == null) {
                    statement.bindNull(18);
                }
                else {
                    statement.bindString(18, campaignText);
                }
                if (zenteTixResponse.prevComicId == null) {
                    statement.bindNull(19);
                }
                else {
                    statement.bindLong(19, zenteTixResponse.prevComicId);
                }
                if (zenteTixResponse.nextComicId == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindLong(20, zenteTixResponse.nextComicId);
                }
                final String nextComicName = zenteTixResponse.nextComicName;
                if (nextComicName == null) {
                    statement.bindNull(21);
                }
                else {
                    statement.bindString(21, nextComicName);
                }
                final String nextCoverImageUrl = zenteTixResponse.nextCoverImageUrl;
                if (nextCoverImageUrl == null) {
                    statement.bindNull(22);
                }
                else {
                    statement.bindString(22, nextCoverImageUrl);
                }
                if (zenteTixResponse.nextEpisodeId == null) {
                    statement.bindNull(23);
                }
                else {
                    statement.bindLong(23, zenteTixResponse.nextEpisodeId);
                }
                final String nextEpisodeName = zenteTixResponse.nextEpisodeName;
                if (nextEpisodeName == null) {
                    statement.bindNull(24);
                }
                else {
                    statement.bindString(24, nextEpisodeName);
                }
                final String nextEpisodeThumbnailImageUrl = zenteTixResponse.nextEpisodeThumbnailImageUrl;
                if (nextEpisodeThumbnailImageUrl == null) {
                    statement.bindNull(25);
                }
                else {
                    statement.bindString(25, nextEpisodeThumbnailImageUrl);
                }
                final String titleShareRet = zenteTixResponse.titleShareRet;
                if (titleShareRet == null) {
                    statement.bindNull(26);
                }
                else {
                    statement.bindString(26, titleShareRet);
                }
                final String contentsList = zenteTixResponse.contentsList;
                if (contentsList == null) {
                    statement.bindNull(27);
                }
                else {
                    statement.bindString(27, contentsList);
                }
                final String advertisementList = zenteTixResponse.advertisementList;
                if (advertisementList == null) {
                    statement.bindNull(28);
                }
                else {
                    statement.bindString(28, advertisementList);
                }
                final String topAdvertisementList = zenteTixResponse.topAdvertisementList;
                if (topAdvertisementList == null) {
                    statement.bindNull(29);
                }
                else {
                    statement.bindString(29, topAdvertisementList);
                }
                if (zenteTixResponse.favoriteStatus == null) {
                    statement.bindNull(30);
                }
                else {
                    statement.bindLong(30, zenteTixResponse.favoriteStatus);
                }
                if (zenteTixResponse.magazineCategoryId == null) {
                    statement.bindNull(31);
                }
                else {
                    statement.bindLong(31, zenteTixResponse.magazineCategoryId);
                }
                if (zenteTixResponse.publishCategory == null) {
                    statement.bindNull(32);
                }
                else {
                    statement.bindLong(32, zenteTixResponse.publishCategory);
                }
                // descriptorIdList fills the last of the 33 positions. A string column added to
                // the SQL would need its own bind after this one.
                final String descriptorIdList = zenteTixResponse.descriptorIdList;
                if (descriptorIdList == null) {
                    statement.bindNull(33);
                }
                else {
                    statement.bindString(33, descriptorIdList);
                }
                return;
            }
            // episodeId, badge and bonusPoint are bound directly. The text fields that follow are
            // each tested and stored as NULL when absent.
            case 2: {
                final Episode2 episode = (Episode2) o;
                statement.bindLong(1, episode.episodeId);
                statement.bindLong(2, episode.badge);
                statement.bindLong(3, episode.bonusPoint);
                final String comicVolume = episode.comicVolume;
                if (comicVolume == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, comicVolume);
                }
                final String episodeName = episode.episodeName;
                if (episodeName == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, episodeName);
                }
                final String featuredText = episode.featuredText;
                if (featuredText == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, featuredText);
                }
                final String firstPageImageUrl = episode.firstPageImageUrl;
                if (firstPageImageUrl == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, firstPageImageUrl);
                }
                // index and isViewed are bound directly, while isViewedLastPage and magazineId are
                // wrapper values that may become NULL.
                statement.bindLong(8, episode.index);
                statement.bindLong(9, episode.isViewed);
                if (episode.isViewedLastPage == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindLong(10, episode.isViewedLastPage);
                }
                if (episode.magazineId == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindLong(11, episode.magazineId);
                }
                final String magazineName = episode.magazineName;
                if (magazineName == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, magazineName);
                }
                statement.bindLong(13, episode.point);
                final String rentalFinishTime = episode.rentalFinishTime;
                if (rentalFinishTime == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, rentalFinishTime);
                }
                final String shortIntroductionText = episode.shortIntroductionText;
                if (shortIntroductionText == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, shortIntroductionText);
                }
                final String thumbnailImageUrl = episode.thumbnailImageUrl;
                if (thumbnailImageUrl == null) {
                    statement.bindNull(16);
                }
                else {
                    statement.bindString(16, thumbnailImageUrl);
                }
                // ticketRentalEnabled, titleId and viewingDirection fill positions 17-19 without
                // null tests.
                statement.bindLong(17, episode.ticketRentalEnabled);
                statement.bindLong(18, episode.titleId);
                statement.bindLong(19, episode.viewingDirection);
                final String webThumbnailImageUrl = episode.webThumbnailImageUrl;
                if (webThumbnailImageUrl == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, webThumbnailImageUrl);
                }
                // viewEvdaNor fills position 21, which the kind 2 SQL names view_bulk_buy.
                // singleSaleEnabled then fills the final position, 22.
                statement.bindLong(21, episode.viewEvdaNor);
                statement.bindLong(22, episode.singleSaleEnabled);
                return;
            }
            // episodeId, responseCode and the numeric flags are bound directly. errorMessage,
            // status, the list strings and titleName are null-tested, and so are magazineId and
            // prevEpisodeId.
            case 4: {
                final GetViewerResponse2 getViewerResponse = (GetViewerResponse2) o;
                statement.bindLong(1, getViewerResponse.episodeId);
                final String errorMessage = getViewerResponse.errorMessage;
                if (errorMessage == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, errorMessage);
                }
                statement.bindLong(3, getViewerResponse.responseCode);
                final String status = getViewerResponse.status;
                if (status == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, status);
                }
                final String advertisementList = getViewerResponse.advertisementList;
                if (advertisementList == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, advertisementList);
                }
                if (getViewerResponse.magazineId == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindLong(6, getViewerResponse.magazineId);
                }
                // nextEpisodeId is bound without a null test, while prevEpisodeId at position 12
                // is checked. Positions 7-10 are all direct binds.
                statement.bindLong(7, getViewerResponse.nextEpisodeId);
                statement.bindLong(8, getViewerResponse.supportStatus);
                statement.bindLong(9, getViewerResponse.enablePageSlider);
                statement.bindLong(10, getViewerResponse.hasBlankPage);
                final String pageList = getViewerResponse.pageList;
                if (pageList == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindString(11, pageList);
                }
                if (getViewerResponse.prevEpisodeId == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindLong(12, getViewerResponse.prevEpisodeId);
                }
                final String episodeList = getViewerResponse.episodeList;
                if (episodeList == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, episodeList);
                }
                final String magazineList = getViewerResponse.magazineList;
                if (magazineList == null) {
                    statement.bindNull(14);
                }
                else {
                    statement.bindString(14, magazineList);
                }
                final String titleName = getViewerResponse.titleName;
                if (titleName == null) {
                    statement.bindNull(15);
                }
                else {
                    statement.bindString(15, titleName);
                }
                // isPayingUser fills the sixteenth and last placeholder of the kind 4 SQL.
                statement.bindLong(16, getViewerResponse.isPayingUser);
                return;
            }
            // Five wrapper fields are each null-tested. lastReadTimeMills is a Long and the others
            // are Integer.
            case 15: {
                final ViewedComic viewedComic = (ViewedComic) o;
                final Integer comicId = viewedComic.comicId;
                if (comicId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, comicId);
                }
                final Integer titleId = viewedComic.titleId;
                if (titleId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindLong(2, titleId);
                }
                final Integer lastReadPage = viewedComic.lastReadPage;
                if (lastReadPage == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, lastReadPage);
                }
                final Integer lastPageViewed = viewedComic.lastPageViewed;
                if (lastPageViewed == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindLong(4, lastPageViewed);
                }
                final Long lastReadTimeMills = viewedComic.lastReadTimeMills;
                if (lastReadTimeMills == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindLong(5, lastReadTimeMills);
                }
                // SQLite has no boolean column type, so the flag is stored as 1 for true and 0 for
                // false.
                statement.bindLong(6, viewedComic.isTrial ? 1 : 0);
                // The id is bound at position 7, where nullif in the SQL turns 0 into NULL.
                statement.bindLong(7, viewedComic.id);
                return;
            }
            // Bound directly with no null test. This is the only column in the kind 0 statement.
            case 0:
                statement.bindLong(1, ((AccountPaidTitleIdRow) o).titleId);
                return;
            // Handles every kind without its own case, including values outside 0-15. The cast
            // requires a ViewedEpisode whatever the kind value was.
            default: {
                final ViewedEpisode viewedEpisode = (ViewedEpisode) o;
                final Integer episodeId = viewedEpisode.episodeId;
                if (episodeId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindLong(1, episodeId);
                }
                final Integer titleId = viewedEpisode.titleId;
                if (titleId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindLong(2, titleId);
                }
                final Integer lastpageViewed = viewedEpisode.lastpageViewed;
                if (lastpageViewed == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindLong(3, lastpageViewed);
                }
                final Long lastReadTimeMills = viewedEpisode.lastReadTimeMills;
                if (lastReadTimeMills == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindLong(4, lastReadTimeMills);
                }
                // The id fills position 5, and nullif in the default SQL stores NULL when it is 0.
                statement.bindLong(5, viewedEpisode.id);
                return;
            }
        }
    }
}
