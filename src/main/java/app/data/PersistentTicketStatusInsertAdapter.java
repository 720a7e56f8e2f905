/*
 * Binds ComicRecord fields into an insert on TitleTicketStatus, which Room runs once for each
 * entity given to the adapter. The mode chosen at construction picks the conflict rule in
 * createQuery, while bind writes the same seven parameters whatever the mode. Dates go through
 * DateConverter, reached through the owning ViewerDataStore's cache field, and become text before
 * they are bound. Each nullable number or null date text becomes SQL NULL rather than a default
 * value.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotor.mage2.model.sqlite.database.transfer.PersistentDatabase;

import java.util.Date;

import app.comic.ComicRecord;
import app.converter.DateConverter;

public final class PersistentTicketStatusInsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects INSERT OR REPLACE; any other value selects INSERT OR IGNORE.
     */
    public final int mode;
    /**
     * Only its cache field is read, and it must hold a non-null DateConverter or bind throws.
     */
    public final ViewerDataStore owner;

    public PersistentTicketStatusInsertAdapter(ViewerDataStore owner, PersistentDatabase persistentDatabase, int i) {
        super(persistentDatabase);
        this.mode = i;
        this.owner = owner;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Both branches bind identically, so mode matters only for the SQL text. The parameter
        // indexes here must match the column order there: title_id, ticket_count, ticket_type,
        // last_show_date, last_used_date, local_notificate_status, id.
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if anything other than a ComicRecord is
                // passed.
                ComicRecord comicRecord = (ComicRecord) obj;
                Integer titleId = comicRecord.titleId;
                // Each boxed Integer is checked first, because unboxing a null would throw. For
                // example, a titleId of 42 binds 42, and a missing one binds NULL.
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
                // The cast and getClass call only check that the cache is a non-null DateConverter
                // and throw otherwise; the conversion itself is a static call.
                Date lastShowDate = comicRecord.lastShowDate;
                ((DateConverter) this.owner.cache).getClass();
                String lastShowText = DateConverter.dateToString(lastShowDate);
                // Whenever the converter gives back null, the column is stored as NULL.
                if (lastShowText == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowText);
                }
                Date lastUsedDate = comicRecord.lastUsedDate;
                ((DateConverter) this.owner.cache).getClass();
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
                // The id has no null branch because it is bound as a plain number; an id of 0
                // still reaches the SQL, where nullif turns it into NULL.
                supportSQLiteStatement.bindLong(7, comicRecord.id);
                return;
            }
            // Reached for every mode except 0, including negative or unexpected values.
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
                Date lastShowDate = comicRecord.lastShowDate;
                ((DateConverter) this.owner.cache).getClass();
                String lastShowText = DateConverter.dateToString(lastShowDate);
                if (lastShowText == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lastShowText);
                }
                Date lastUsedDate = comicRecord.lastUsedDate;
                ((DateConverter) this.owner.cache).getClass();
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
        // In mode 0, a row whose insert hits a uniqueness conflict is deleted and rewritten; in
        // every other mode the new row is skipped.
        switch (this.mode) {
            case 0:
                // nullif(?, 0) stores NULL instead of 0 for the seventh parameter, so a record
                // whose id was left at 0 is not written with id 0.
                return "INSERT OR REPLACE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR IGNORE INTO `TitleTicketStatus` (`title_id`,`ticket_count`,`ticket_type`,`last_show_date`,`last_used_date`,`local_notificate_status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
