/*
 * A Runnable that inserts one ComicRecord through the given DAO; EpisodeRecordLoader hands it to
 * runInTransaction. Every mode value, 0 or any other, performs the same insert.
 */
package app.repository;

import app.comic.ComicRecord;
import app.data.TitleTicketStatusDao;

public final class ResultDispatcher implements Runnable {
    public final int mode;
    public final TitleTicketStatusDao dao;
    public final ComicRecord record;

    public ResultDispatcher(TitleTicketStatusDao titleTicketStatusDao, ComicRecord comicRecord, int i) {
        this.mode = i;
        this.dao = titleTicketStatusDao;
        this.record = comicRecord;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.dao.insert(this.record);
                return;
            default:
                this.dao.insert(this.record);
                return;
        }
    }
}
