package app.repository;

import androidx.room.RoomDatabase;

import app.collections.ListUtils;
import app.comic.NoticeInfo;
import app.data.TitleDetailLastViewedAdapter;
import app.data.ViewerRecordInsertionAdapter;

import java.util.Date;

/**
 * Merges the given dates into the stored record for viewerId and writes it back.
 * SaveProfileIconAndNotify hands it to the database as a Runnable.
 */
public final class UpdateViewerRecord implements Runnable {
    public final TitleDetailLastViewedAdapter dao;
    public final int viewerId;
    public final Date date1;
    public final Date date2;
    public final Date date3;
    public final Date date4;

    public UpdateViewerRecord(TitleDetailLastViewedAdapter titleDetailLastViewedAdapter, int viewerId, Date date1, Date date2, Date date3, Date date4) {
        this.dao = titleDetailLastViewedAdapter;
        this.viewerId = viewerId;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.date4 = date4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleDetailLastViewedAdapter titleDetailLastViewedAdapter = this.dao;
        int viewerId = this.viewerId;
        // Only the first matching row is used. With no match a new record is started, so this both
        // updates and creates.
        NoticeInfo noticeInfo = (NoticeInfo) ListUtils.firstOrNull(titleDetailLastViewedAdapter.queryByViewerId(viewerId));
        if (noticeInfo == null) {
            noticeInfo = new NoticeInfo();
        }
        // Set on both paths, so a new record carries the id it was looked up by.
        noticeInfo.viewerId = viewerId;
        // Only non-null dates overwrite the stored values
        Date date1 = this.date1;
        if (date1 != null) {
            noticeInfo.date1 = date1;
        }
        Date date2 = this.date2;
        if (date2 != null) {
            noticeInfo.date2 = date2;
        }
        Date date3 = this.date3;
        if (date3 != null) {
            noticeInfo.date3 = date3;
        }
        Date date4 = this.date4;
        if (date4 != null) {
            noticeInfo.date4 = date4;
        }
        // The write follows the same paired pattern as InsertComicEntry: the finally call always
        // runs, and the call after insert runs only on success.
        RoomDatabase roomDatabase = (RoomDatabase) titleDetailLastViewedAdapter.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((ViewerRecordInsertionAdapter) titleDetailLastViewedAdapter.insertionAdapter).insert(noticeInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
