/*
 * Writes ComicRecord values into a TitleTicketStatus insert that Room compiles from createQuery,
 * and the mode set at construction decides between replacing and ignoring a conflicting row. The
 * owning TitleStatusDao supplies, through its third field, the DateConverter that is checked
 * before the two dates are turned into text. Bind fills seven positional parameters in column
 * order and maps missing numbers and null date text to SQL NULL. The id goes through nullif, so 0
 * is stored as NULL.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

import app.comic.ComicRecord;
import converter.DateConverter;

public final class TicketStatusInsertAdapter extends EntityInsertionAdapter {
    /**
     * Read by both bind and createQuery; only 0 is treated specially, and every other value falls
     * to the default branches.
     */
    public final int mode;
    /**
     * Its third field must be a non-null DateConverter when bind runs.
     */
    public final TitleStatusDao owner;

    /**
     * The database goes to Room's base class, which uses it to prepare the statement returned by
     * createQuery.
     */
    public TicketStatusInsertAdapter(TitleStatusDao owner, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.mode = i;
        this.owner = owner;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // The two branches are the same, so a change to one binding must be made in both and kept
        // in step with the column list in createQuery.
        switch (this.mode) {
            case 0: {
                ComicRecord comicRecord = (ComicRecord) obj;
                Integer titleId = comicRecord.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, titleId.intValue());
                }
                // Binding indexes are 1-based: ticket_count is the second placeholder, so a count
                // of 3 binds 3 at index 2 and an absent count binds NULL there.
                Integer ticketCount = comicRecord.ticketCount;
                if (ticketCount == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = comicRecord.ticketType;
                if (ticketType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ticketType.intValue());
                }
                // objectHolder is just the owner; the later date read goes through this.owner
                // directly and reaches the same object.
                TitleStatusDao objectHolder = this.owner;
                // Casting third and calling getClass throws ClassCastException or
                // NullPointerException, before any date is converted, if the owner's converter is
                // of the wrong type or absent.
                Date lastShowDate = comicRecord.lastShowDate;
                ((DateConverter) objectHolder.third).getClass();
                String lastShowText = DateConverter.dateToString(lastShowDate);
                if (lastShowText == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowText);
                }
                // last_used_date follows the same path: null text from the converter becomes NULL
                // at index 5.
                Date lastUsedDate = comicRecord.lastUsedDate;
                ((DateConverter) this.owner.third).getClass();
                String lastUsedText = DateConverter.dateToString(lastUsedDate);
                if (lastUsedText == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lastUsedText);
                }
                Integer notificateStatus = comicRecord.localNotificateStatus;
                if (notificateStatus == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, notificateStatus.intValue());
                }
                // id is read without a null check and bound as a number; the SQL then maps 0 to
                // NULL.
                supportSQLiteStatement.bindLong(7, comicRecord.id);
                return;
            }
            // Taken for any mode other than 0.
            default: {
                ComicRecord comicRecord = (ComicRecord) obj;
                Integer titleId = comicRecord.titleId;
                if (titleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindLong(1, titleId.intValue());
                }
                Integer ticketCount = comicRecord.ticketCount;
                if (ticketCount == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, ticketCount.intValue());
                }
                Integer ticketType = comicRecord.ticketType;
                if (ticketType == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, ticketType.intValue());
                }
                TitleStatusDao objectHolder = this.owner;
                Date lastShowDate = comicRecord.lastShowDate;
                ((DateConverter) objectHolder.third).getClass();
                String lastShowText = DateConverter.dateToString(lastShowDate);
                if (lastShowText == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowText);
                }
                Date lastUsedDate = comicRecord.lastUsedDate;
                ((DateConverter) this.owner.third).getClass();
                String lastUsedText = DateConverter.dateToString(lastUsedDate);
                if (lastUsedText == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lastUsedText);
                }
                Integer notificateStatus = comicRecord.localNotificateStatus;
                if (notificateStatus == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, notificateStatus.intValue());
                }
                supportSQLiteStatement.bindLong(7, comicRecord.id);
                return;
            }
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Mode 0 replaces a row that clashes on a unique constraint; the other modes keep the
        // existing row and drop the new one without error.
        switch (this.mode) {
            case 0:
                return "INSERT OR REPLACE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR IGNORE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
