/*
 * Writes NoticeInfo entities into the TitleDetailLastViewed table through Room. createQuery picks
 * INSERT OR REPLACE when conflictMode is 0 and INSERT OR IGNORE for any other value. bind fills
 * the six placeholders in column order: title id, then four dates turned into strings by
 * DateConverter, then id. Both bind branches write the same values, so the mode changes only the
 * conflict rule.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comic.NoticeInfo;
import converter.DateConverter;

import java.util.Date;

public final class TitleDetailLastViewedAdapter extends EntityInsertionAdapter {
    /**
     * A value of 0 replaces a conflicting row; any other value keeps the existing row and drops
     * the new one.
     */
    public final int conflictMode;
    /**
     * Its third field holds the DateConverter instance that is checked before the first two dates
     * are converted.
     */
    public final TitleStatusDao converters;

    public TitleDetailLastViewedAdapter(TitleStatusDao converters, RoomDatabase database, int mode) {
        // Room's base adapter uses the database to compile and run the insert statement.
        super(database);
        this.conflictMode = mode;
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        switch (this.conflictMode) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted with
                // a NULL id.
                return "INSERT OR REPLACE INTO `TitleDetailLastViewed` (`title_id`,`viewed_date`,`comic_tab_last_viewed_date`,`comic_tab_checked_latest_comic_published_date`,`comic_tab_checked_free_comic_notice_update_date`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR IGNORE INTO `TitleDetailLastViewed` (`title_id`,`viewed_date`,`comic_tab_last_viewed_date`,`comic_tab_checked_latest_comic_published_date`,`comic_tab_checked_free_comic_notice_update_date`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        String converted;
        switch (this.conflictMode) {
            case 0: {
                NoticeInfo entity = (NoticeInfo) value;
                Integer titleId = entity.titleId;
                // A null titleId binds NULL instead of failing on unboxing.
                if (titleId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, titleId.intValue());
                }
                DateConverter converter = (DateConverter) this.converters.third;
                Date viewed = entity.viewedDate;
                // fromDate is static; this call only makes a null converters.third throw
                // NullPointerException before binding goes on.
                converter.getClass();
                converted = DateConverter.fromDate(viewed);
                // A null result binds NULL; otherwise the date string goes to parameter 2.
                if (converted == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, converted);
                }
                Date lastViewed = entity.comicTabLastViewedDate;
                ((DateConverter) this.converters.third).getClass();
                converted = DateConverter.fromDate(lastViewed);
                if (converted == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, converted);
                }
                Date checked = entity.comicTabCheckedLatestComicPublishedDate;
                // The last two dates call the static fromDate without the null check on
                // converters.third.
                converted = DateConverter.fromDate(checked);
                if (converted == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, converted);
                }
                Date update = entity.comicTabCheckedFreeComicNoticeUpdateDate;
                converted = DateConverter.fromDate(update);
                if (converted == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, converted);
                }
                // Parameter 6 feeds nullif(?, 0), so an id of 0 ends up as NULL in the insert.
                stmt.bindLong(6, entity.id);
                break;
            }
            default: {
                // These are the same bindings as mode 0; only the SQL from createQuery differs.
                NoticeInfo entity = (NoticeInfo) value;
                Integer titleId = entity.titleId;
                if (titleId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, titleId.intValue());
                }
                DateConverter converter = (DateConverter) this.converters.third;
                Date viewed = entity.viewedDate;
                converter.getClass();
                converted = DateConverter.fromDate(viewed);
                if (converted == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, converted);
                }
                Date lastViewed = entity.comicTabLastViewedDate;
                ((DateConverter) this.converters.third).getClass();
                converted = DateConverter.fromDate(lastViewed);
                if (converted == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, converted);
                }
                Date checked = entity.comicTabCheckedLatestComicPublishedDate;
                converted = DateConverter.fromDate(checked);
                if (converted == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, converted);
                }
                Date update = entity.comicTabCheckedFreeComicNoticeUpdateDate;
                converted = DateConverter.fromDate(update);
                if (converted == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, converted);
                }
                stmt.bindLong(6, entity.id);
                break;
            }
        }
    }
}
