/*
 * Updates rows of three tables and deletes rows of a fourth, chosen by kind; Room prepares the
 * statement from createQuery and calls bind for each entity. Each UPDATE sets every column, id
 * included, and matches the row by id, so bind writes the id twice: once as the new value and once
 * for WHERE. OR ABORT stops the statement on a constraint conflict. Every kind other than 0, 1 and
 * 2 uses the ViewedEpisode statement.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.EpisodeSupportStatus;
import app.comic.ProfileIconSaved;
import app.comic.ViewedComic;
import app.comic.ViewedEpisode;

public final class MultiTableUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Chooses both the statement and its binding; the two switches must agree on which entity each
     * kind expects.
     */
    public final int kind;

    public MultiTableUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Five placeholders: four SET values followed by the WHERE id.
                return "UPDATE OR ABORT `EpisodeSupportStatus` SET `episode_id` = ?,`title_id` = ?,`support_status` = ?,`id` = ? WHERE `id` = ?";
            case 1:
                // Only the id is bound; the other fields of ProfileIconSaved play no part.
                return "DELETE FROM `ProfileIconSaved` WHERE `id` = ?";
            case 2:
                // Eight placeholders; placeholder 7 sets the id and placeholder 8 matches it, and
                // both come from the same field.
                return "UPDATE OR ABORT `ViewedComic` SET `comic_id` = ?,`title_id` = ?,`last_read_page` = ?,`last_page_viewed` = ?,`last_read_time_mills` = ?,`is_trial` = ?,`id` = ? WHERE `id` = ?";
            default:
                // Six placeholders; bind's default branch fills lastpage_viewed from the entity's
                // lastpageViewed field.
                return "UPDATE OR ABORT `ViewedEpisode` SET `episode_id` = ?,`title_id` = ?,`lastpage_viewed` = ?,`last_read_time_mills` = ?,`id` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0: {
                EpisodeSupportStatus comicEntry = (EpisodeSupportStatus) obj;
                Integer episodeId = comicEntry.episodeId;
                // A null field is written as NULL, which clears that column in the stored row
                // rather than leaving it unchanged.
                if (episodeId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, episodeId.intValue());
                }
                Integer titleId = comicEntry.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, titleId.intValue());
                }
                Integer supportStatus = comicEntry.supportStatus;
                if (supportStatus == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, supportStatus.intValue());
                }
                // Uses the same id for SET and WHERE; for example, an entity with id 7 updates the
                // row with id 7, and that row keeps id 7.
                supportSQLiteStatement.bindLong(4, comicEntry.id);
                supportSQLiteStatement.bindLong(5, comicEntry.id);
                return;
            }
            case 1:
                supportSQLiteStatement.bindLong(1, ((ProfileIconSaved) obj).id);
                return;
            case 2: {
                ViewedComic episodeDetail = (ViewedComic) obj;
                Integer comicId = episodeDetail.comicId;
                if (comicId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, comicId.intValue());
                }
                Integer titleId = episodeDetail.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, titleId.intValue());
                }
                Integer lastReadPage = episodeDetail.lastReadPage;
                if (lastReadPage == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, lastReadPage.intValue());
                }
                Integer lastPageViewed = episodeDetail.lastPageViewed;
                if (lastPageViewed == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, lastPageViewed.intValue());
                }
                Long lastReadTimeMills = episodeDetail.lastReadTimeMills;
                if (lastReadTimeMills == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, lastReadTimeMills.longValue());
                }
                // is_trial is stored as 1 for true and 0 for false.
                supportSQLiteStatement.bindLong(6, (long) (episodeDetail.isTrial ? 1 : 0));
                supportSQLiteStatement.bindLong(7, episodeDetail.id);
                supportSQLiteStatement.bindLong(8, episodeDetail.id);
                return;
            }
            default: {
                ViewedEpisode viewedEpisode = (ViewedEpisode) obj;
                Integer episodeId = viewedEpisode.episodeId;
                if (episodeId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, episodeId.intValue());
                }
                Integer titleId = viewedEpisode.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, titleId.intValue());
                }
                Integer lastpageViewed = viewedEpisode.lastpageViewed;
                if (lastpageViewed == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, lastpageViewed.intValue());
                }
                Long lastReadTimeMills = viewedEpisode.lastReadTimeMills;
                if (lastReadTimeMills == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindLong(4, lastReadTimeMills.longValue());
                }
                // The last two placeholders both take the id, so an update never moves a row to
                // another key.
                supportSQLiteStatement.bindLong(5, viewedEpisode.id);
                supportSQLiteStatement.bindLong(6, viewedEpisode.id);
                return;
            }
        }
    }
}
