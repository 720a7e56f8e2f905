/*
 * Merges up to four dates into the stored NoticeInfo for one title and writes it back, as a
 * Runnable. run loads the rows for the id and takes the first one, or starts a new NoticeInfo. It
 * then sets the title id, overlays the non-null dates, and inserts the record inside a Room
 * transaction on the database held in the DAO's first field. When run through runInTransaction,
 * this inner begin and end pair nests inside the caller's transaction.
 */
package app.repository;

import androidx.room.RoomDatabase;

import kotlin.collections.CollectionsKt;
import app.comic.NoticeInfo;
import app.data.TitleDetailLastViewedAdapter;
import app.data.TitleStatusDao;

import java.util.Date;

public final class UpdateViewerRecord implements Runnable {
    public final TitleStatusDao dao;
    public final int viewerId;
    public final Date date1;
    public final Date date2;
    public final Date date3;
    public final Date date4;

    public UpdateViewerRecord(TitleStatusDao titleDetailLastViewedAdapter, int viewerId, Date date1, Date date2, Date date3, Date date4) {
        this.dao = titleDetailLastViewedAdapter;
        this.viewerId = viewerId;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.date4 = date4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TitleStatusDao titleDetailLastViewedAdapter = this.dao;
        int viewerId = this.viewerId;
        // An empty result gives null and therefore a new record; with several rows, only the first
        // is used.
        NoticeInfo noticeInfo = (NoticeInfo) CollectionsKt.firstOrNull(titleDetailLastViewedAdapter.findByTitle(viewerId));
        if (noticeInfo == null) {
            noticeInfo = new NoticeInfo();
        }
        // Example: with date1 set and the other three null, an existing row keeps its three tab
        // dates and gets only a new viewedDate.
        noticeInfo.titleId = viewerId;
        // Only non-null dates overwrite the stored values
        Date date1 = this.date1;
        if (date1 != null) {
            noticeInfo.viewedDate = date1;
        }
        Date date2 = this.date2;
        if (date2 != null) {
            noticeInfo.comicTabLastViewedDate = date2;
        }
        Date date3 = this.date3;
        if (date3 != null) {
            noticeInfo.comicTabCheckedLatestComicPublishedDate = date3;
        }
        Date date4 = this.date4;
        if (date4 != null) {
            noticeInfo.comicTabCheckedFreeComicNoticeUpdateDate = date4;
        }
        RoomDatabase roomDatabase = (RoomDatabase) titleDetailLastViewedAdapter.first;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((TitleDetailLastViewedAdapter) titleDetailLastViewedAdapter.second).insert(noticeInfo);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
