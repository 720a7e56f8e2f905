/*
 * Inserts rows through Room's insertion adapter for whichever table kind names. Room prepares the
 * statement from createQuery and calls bind for each entity, which fills the placeholders by
 * position in that query's column order. Nullable fields are bound as NULL when absent, Dates are
 * turned into text by the static DateConverter.dateToString, and two columns are mapped before
 * binding. Every kind reads at least one field of the owner, but only to cast and null-check it.
 * Both switches send every kind above 7, and any negative kind, to the ViewedComicReservationToast
 * branch.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.ComicDetail2;
import app.comic.ComicReservation2;
import app.comic.Magazine2;
import app.comic.PersistentImageMeta;
import app.comic.ComicRecord;
import app.comic.Title2;
import app.comic.TitleInfo;
import app.comic.ViewedComicReservationToast;
import app.comic.ViewerRecord;
import app.util3.ParamChecks;

import dao.RoundedSurfaceContent;

import convert.FavoritePinStateConverter;

import mapping.MovieStateMapper;

import converter.DateConverter;

import java.util.Date;

/**
 * One adapter serves nine tables. kind selects both the SQL in createQuery and the binding in
 * bind. Each kind also expects its own owner type: ComicDetailDao for 0, ComicReservationDao for 1,
 * DtbTicketEpisodeDao for 2, FavoritePinTitleDao for 3, ConstraintLayoutBinding for 4,
 * ComponentProvider for 5, RoundedSurfaceContent for 6, ComicDao for 7 and ViewedReservationToastDao otherwise. A
 * mismatched owner or entity fails with ClassCastException on the first bind of that kind.
 */
public final class MultiTableInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction, so one adapter instance writes to a single table for its whole life.
     */
    public final int kind;
    /**
     * Read in bind only for its converter fields. A null field there throws NullPointerException
     * after the earlier columns of that row are already bound.
     */
    public final Object owner;

    public MultiTableInsertAdapter(Object owner, RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Eighteen placeholders, filled from 1 to 18 in this column order by case 0 of
                // bind. With OR REPLACE, a row that conflicts on a unique key is deleted and the
                // new row is inserted.
                return "INSERT OR REPLACE INTO `ComicDetail` (`comic_id`,`title_id`,`comic_name`,`volume`,`published_order`,`cover_image_url`,`badge`,`point`,`is_trial_reading`,`is_viewed`,`viewing_direction`,`volume_detail_text`,`bonus_outline_text`,`bonus_detail_text`,`contents_text`,`discount_point`,`campaign_text`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // OR IGNORE makes a conflicting insert do nothing, so an existing reservation row
                // keeps its start_date and is_notified values.
                return "INSERT OR IGNORE INTO `ComicReservation` (`comic_id`,`title_id`,`start_date`,`is_notified`) VALUES (?,?,?,?)";
            case 2:
                // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is
                // not stored with id 0. Kinds 3, 5 and 7 treat their id column the same way.
                return "INSERT OR REPLACE INTO `DtbTicketEpisode` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 3:
                // Here the id is the first placeholder rather than the last, matching the order
                // used by case 3 of bind.
                return "INSERT OR REPLACE INTO `FavoritePinTitle` (`id`,`title_id`,`favorite_pin_state`) VALUES (nullif(?, 0),?,?)";
            case 4:
                // Thirteen placeholders; release_date arrives as the entity's own string, and only
                // update_at is converted from a Date.
                return "INSERT OR REPLACE INTO `Magazine` (`magazine_id`,`badge`,`cover_image_url`,`description`,`episode_id_list`,`hiatus_title_id_list`,`issue_text`,`is_subscription`,`magazine_category_id`,`magazine_category_name`,`paid_point`,`release_date`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `PermanentImageCacheMeta` (`url`,`path`,`size`,`created`,`expired`,`priority`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 6:
                // Thirty-one placeholders. Binding is by position only, so case 6 of bind must
                // keep this exact column order.
                return "INSERT OR REPLACE INTO `Title` (`title_id`,`author_text`,`banner_image_url`,`campaign_text`,`community_id`,`episode_free_updated`,`episode_id_list`,`episode_order`,`favorite_display`,`favorite_score`,`favorite_status`,`feature_image_url`,`first_episode_id`,`free_episode_count`,`free_episode_update_cycle_text`,`genre_id_list`,`introduction_text`,`short_introduction_text`,`last_read_episode_id`,`magazine_category`,`new_episode_update_cycle_text`,`notice_text`,`publish_category`,`support_display`,`support_score`,`support_status`,`thumbnail_image_url`,`thumbnail_rect_image_url`,`title_name`,`title_ticket_enabled`,`update_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `TitleDetailMediaBanner` (`title_id`,`last_close_date`,`id`) VALUES (?,?,nullif(?, 0))";
            default:
                // Used for every kind not listed above, and must stay paired with the default
                // branch of bind.
                return "INSERT OR REPLACE INTO `ViewedComicReservationToast` (`comic_id`,`type`,`title_id`,`start_date`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0: {
                ComicDetail2 comicDetail2 = (ComicDetail2) obj;
                statement.bindLong(1, comicDetail2.getComicId());
                statement.bindLong(2, comicDetail2.getTitleId());
                String comicName = comicDetail2.getComicName();
                // Nullable strings are checked and bound as NULL when missing; the same pattern
                // repeats for every nullable text column below.
                if (comicName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, comicName);
                }
                String volume = comicDetail2.getVolume();
                if (volume == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, volume);
                }
                statement.bindLong(5, comicDetail2.getPublishedOrder());
                String coverImageUrl = comicDetail2.getCoverImageUrl();
                if (coverImageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, coverImageUrl);
                }
                statement.bindLong(7, comicDetail2.getBadge());
                statement.bindLong(8, comicDetail2.getPoint());
                // isTrialReading and isViewed are already numeric and are bound without
                // conversion, unlike the boolean in case 1, which becomes 1 or 0.
                statement.bindLong(9, comicDetail2.isTrialReading());
                statement.bindLong(10, comicDetail2.isViewed());
                statement.bindLong(11, comicDetail2.getViewingDirection());
                String volumeDetailText = comicDetail2.getVolumeDetailText();
                if (volumeDetailText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, volumeDetailText);
                }
                String bonusOutlineText = comicDetail2.getBonusOutlineText();
                if (bonusOutlineText == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, bonusOutlineText);
                }
                String bonusDetailText = comicDetail2.getBonusDetailText();
                if (bonusDetailText == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, bonusDetailText);
                }
                String contentsText = comicDetail2.getContentsText();
                if (contentsText == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, contentsText);
                }
                // discount_point is the only nullable number in this entity; an absent value is
                // stored as NULL rather than 0.
                Integer discountPoint = comicDetail2.getDiscountPoint();
                if (discountPoint == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, discountPoint.intValue());
                }
                String campaignText = comicDetail2.getCampaignText();
                if (campaignText == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, campaignText);
                }
                ((DateConverter) ((ComicDetailDao) this.owner).converter).getClass();
                // The owner's converter field is fetched only so that a null value fails.
                // dateToString is static, and a null result leaves update_at NULL.
                String updateAt = DateConverter.dateToString(comicDetail2.getUpdateAt());
                if (updateAt == null) {
                    statement.bindNull(18);
                    return;
                } else {
                    statement.bindString(18, updateAt);
                    return;
                }
            }
            case 1: {
                ComicReservation2 comicReservation2 = (ComicReservation2) obj;
                statement.bindLong(1, comicReservation2.getComicId());
                statement.bindLong(2, comicReservation2.getTitleId());
                ((DateConverter) ((ComicReservationDao) this.owner).cache).getClass();
                // The date text comes from the static dateToString after the owner's cache field
                // is checked; a null text is stored as a NULL start_date.
                String startDate = DateConverter.dateToString(comicReservation2.getStartDate());
                if (startDate == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, startDate);
                }
                // The flag is stored as 1 for true and 0 for false.
                statement.bindLong(4, (long) (comicReservation2.isNotified() ? 1 : 0));
                return;
            }
            case 2: {
                ComicRecord ticketEpisode = (ComicRecord) obj;
                // Every numeric column of this entity except id is nullable and is bound as NULL
                // when absent, not as 0.
                Integer titleId = ticketEpisode.titleId;
                if (titleId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = ticketEpisode.ticketCount;
                if (ticketCount == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = ticketEpisode.ticketType;
                if (ticketType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, ticketType.intValue());
                }
                // Both dates of this kind go through the owner's converters field, which must
                // hold a DateConverter.
                DtbTicketEpisodeDao billingDetailsListener = (DtbTicketEpisodeDao) this.owner;
                DateConverter dateConverter = (DateConverter) billingDetailsListener.converters;
                Date lastShowDate = ticketEpisode.lastShowDate;
                dateConverter.getClass();
                String lastShowValue = DateConverter.dateToString(lastShowDate);
                if (lastShowValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, lastShowValue);
                }
                Date lastUsedDate = ticketEpisode.lastUsedDate;
                ((DateConverter) billingDetailsListener.converters).getClass();
                String lastUsedValue = DateConverter.dateToString(lastUsedDate);
                if (lastUsedValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, lastUsedValue);
                }
                Integer localNotificateStatus = ticketEpisode.localNotificateStatus;
                if (localNotificateStatus == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, localNotificateStatus.intValue());
                }
                // Fills the nullif placeholder, so an id of 0 is inserted as NULL.
                statement.bindLong(7, ticketEpisode.id);
                return;
            }
            case 3: {
                TitleInfo titleInfo = (TitleInfo) obj;
                // An id of 0 becomes NULL through nullif at placeholder 1; title_id is bound as it
                // is.
                statement.bindLong(1, titleInfo.id);
                statement.bindLong(2, titleInfo.titleId);
                // The owner's converter field must be a FavoritePinStateConverter. It is cast and
                // null-checked here, while the mapping itself is a static call.
                FavoritePinStateConverter converter = (FavoritePinStateConverter) ((FavoritePinTitleDao) this.owner).converter;
                int pinState = titleInfo.favoritePinState;
                converter.getClass();
                // The pin state passes through checkParam first. It is then stored as the value
                // from FavoritePinStateConverter.toStoredValue, not as the raw field.
                ParamChecks.checkParam(pinState, "state");
                statement.bindLong(3, FavoritePinStateConverter.toStoredValue(pinState));
                return;
            }
            case 4: {
                Magazine2 magazine2 = (Magazine2) obj;
                // magazine_id and badge are primitive and always bound; the text fields after them
                // may be NULL.
                statement.bindLong(1, magazine2.magazineId);
                statement.bindLong(2, magazine2.badge);
                String coverImageUrl = magazine2.coverImageUrl;
                if (coverImageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, coverImageUrl);
                }
                String description = magazine2.description;
                if (description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, description);
                }
                String episodeIdList = magazine2.episodeIdList;
                if (episodeIdList == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, episodeIdList);
                }
                String hiatusTitleIdList = magazine2.hiatusTitleIdList;
                if (hiatusTitleIdList == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, hiatusTitleIdList);
                }
                String issueText = magazine2.issueText;
                if (issueText == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, issueText);
                }
                statement.bindLong(8, magazine2.isSubscription);
                statement.bindLong(9, magazine2.magazineCategoryId);
                String magazineCategoryName = magazine2.magazineCategoryName;
                if (magazineCategoryName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, magazineCategoryName);
                }
                statement.bindLong(11, magazine2.paidPoint);
                // release_date is stored as the entity's own string, while update_at below is a
                // Date converted to text.
                String releaseDate = magazine2.releaseDate;
                if (releaseDate == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, releaseDate);
                }
                ((DateConverter) ((ConstraintLayoutBinding) this.owner).iconView).getClass();
                // The owner's iconView field is cast to DateConverter only to null-check it; a
                // field of any other type makes the cast throw.
                String updateAt = DateConverter.dateToString(magazine2.updateAt);
                if (updateAt == null) {
                    statement.bindNull(13);
                    return;
                } else {
                    statement.bindString(13, updateAt);
                    return;
                }
            }
            case 5: {
                PersistentImageMeta persistentImageMeta = (PersistentImageMeta) obj;
                // url and path are bound as NULL when absent.
                String url = persistentImageMeta.url;
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, url);
                }
                String path = persistentImageMeta.path;
                if (path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, path);
                }
                // size is nullable, so an absent size is stored as NULL instead of 0.
                Integer size = persistentImageMeta.size;
                if (size == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, size.intValue());
                }
                // Both created and expired read the owner's cache field, which must hold a
                // DateConverter; each null date text becomes NULL.
                PermanentImageCacheMetaDao componentProvider = (PermanentImageCacheMetaDao) this.owner;
                DateConverter dateConverter = (DateConverter) componentProvider.cache;
                Date created = persistentImageMeta.created;
                dateConverter.getClass();
                String createdValue = DateConverter.dateToString(created);
                if (createdValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, createdValue);
                }
                Date expired = persistentImageMeta.expired;
                ((DateConverter) componentProvider.cache).getClass();
                String expiredValue = DateConverter.dateToString(expired);
                if (expiredValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, expiredValue);
                }
                statement.bindLong(6, persistentImageMeta.priority);
                // Fills the nullif placeholder, so an id of 0 is inserted as NULL.
                statement.bindLong(7, persistentImageMeta.id);
                return;
            }
            case 6: {
                Title2 title2 = (Title2) obj;
                // Binding follows the 31 columns of the case 6 query. Primitive fields are always
                // bound, and reference fields may be NULL.
                statement.bindLong(1, title2.titleId);
                String authorText = title2.authorText;
                if (authorText == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, authorText);
                }
                String bannerImageUrl = title2.bannerImageUrl;
                if (bannerImageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, bannerImageUrl);
                }
                String campaignText = title2.campaignText;
                if (campaignText == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, campaignText);
                }
                statement.bindLong(5, title2.communityId);
                String episodeFreeUpdated = title2.episodeFreeUpdated;
                if (episodeFreeUpdated == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, episodeFreeUpdated);
                }
                String episodeIdList = title2.episodeIdList;
                if (episodeIdList == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, episodeIdList);
                }
                statement.bindLong(8, title2.episodeOrder);
                statement.bindLong(9, title2.favoriteDisplay);
                statement.bindLong(10, title2.favoriteScore);
                statement.bindLong(11, title2.favoriteStatus);
                String featureImageUrl = title2.featureImageUrl;
                if (featureImageUrl == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, featureImageUrl);
                }
                statement.bindLong(13, title2.firstEpisodeId);
                statement.bindLong(14, title2.freeEpisodeCount);
                String freeEpisodeUpdateCycleText = title2.freeEpisodeUpdateCycleText;
                if (freeEpisodeUpdateCycleText == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, freeEpisodeUpdateCycleText);
                }
                String genreIdList = title2.genreIdList;
                if (genreIdList == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, genreIdList);
                }
                String introductionText = title2.introductionText;
                if (introductionText == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, introductionText);
                }
                String shortIntroductionText = title2.shortIntroductionText;
                if (shortIntroductionText == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, shortIntroductionText);
                }
                // last_read_episode_id is the only nullable number in this entity.
                Integer lastReadEpisodeId = title2.lastReadEpisodeId;
                if (lastReadEpisodeId == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, lastReadEpisodeId.intValue());
                }
                statement.bindLong(20, title2.magazineCategory);
                String newEpisodeUpdateCycleText = title2.newEpisodeUpdateCycleText;
                if (newEpisodeUpdateCycleText == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, newEpisodeUpdateCycleText);
                }
                String noticeText = title2.noticeText;
                if (noticeText == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, noticeText);
                }
                statement.bindLong(23, title2.publishCategory);
                statement.bindLong(24, title2.supportDisplay);
                statement.bindLong(25, title2.supportScore);
                statement.bindLong(26, title2.supportStatus);
                String thumbnailImageUrl = title2.thumbnailImageUrl;
                if (thumbnailImageUrl == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, thumbnailImageUrl);
                }
                String thumbnailRectImageUrl = title2.thumbnailRectImageUrl;
                if (thumbnailRectImageUrl == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, thumbnailRectImageUrl);
                }
                String titleName = title2.titleName;
                if (titleName == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, titleName);
                }
                // Column 30 is the last primitive value; column 31 takes the update_at text.
                statement.bindLong(30, title2.titleTicketEnabled);
                ((RoundedSurfaceContent) this.owner).dateConverter.getClass();
                // The owner's dateConverter field is null-checked without a cast, and update_at
                // gets NULL when dateToString yields null.
                String updateAt = DateConverter.dateToString(title2.updateAt);
                if (updateAt == null) {
                    statement.bindNull(31);
                    return;
                } else {
                    statement.bindString(31, updateAt);
                    return;
                }
            }
            case 7: {
                ViewerRecord viewerRecord = (ViewerRecord) obj;
                // title_id is nullable in this entity and is stored as NULL when absent.
                Integer titleId = viewerRecord.titleId;
                if (titleId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, titleId.intValue());
                }
                // The owner must be a ComicDao whose dateConverter field holds a DateConverter.
                DateConverter dateConverter = (DateConverter) ((ComicDao) this.owner).dateConverter;
                Date lastCloseDate = viewerRecord.lastCloseDate;
                dateConverter.getClass();
                String lastCloseValue = DateConverter.dateToString(lastCloseDate);
                if (lastCloseValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, lastCloseValue);
                }
                // An id of 0 reaches nullif and is inserted as NULL.
                statement.bindLong(3, viewerRecord.id);
                return;
            }
            default: {
                ViewedComicReservationToast viewedComicReservationToast = (ViewedComicReservationToast) obj;
                statement.bindLong(1, viewedComicReservationToast.getComicId());
                // Two owner fields are fetched for null checks: dataSource before the type and
                // cache before start_date. If either is null, the bind throws after
                // comic_id is already bound.
                ViewedReservationToastDao viewerDataStore = (ViewedReservationToastDao) this.owner;
                ((DateConverter) viewerDataStore.dataSource).getClass();
                int type = viewedComicReservationToast.getType();
                ParamChecks.checkParam(type, "type");
                // The type column receives ParamChecks.getOppositeIndex(type), not the raw field, so
                // queries on that column see the mapped value.
                statement.bindLong(2, ParamChecks.getOppositeIndex(type));
                // title_id is bound unconverted, between the mapped type and start_date.
                statement.bindLong(3, viewedComicReservationToast.getTitleId());
                ((DateConverter) viewerDataStore.cache).getClass();
                // A null date text is stored as a NULL start_date.
                String startDate = DateConverter.dateToString(viewedComicReservationToast.getStartDate());
                if (startDate == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindString(4, startDate);
                    return;
                }
            }
        }
    }
}
