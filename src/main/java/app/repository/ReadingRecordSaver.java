/*
 * Records how far a title has been read by inserting or updating one ViewedComic row in the
 * persistent database from a two-argument coroutine body. The constructor captures the database,
 * title, episode, page and timestamp; create ignores its scope argument and copies them for the
 * new continuation. invokeSuspend builds the record, looks for an existing row by title id, and
 * either inserts it or updates that row inside a transaction.
 */
package app.repository;

import androidx.room.RoomDatabase;

import app.comic.ViewedComic;
import app.data.ViewedComicDao;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadingRecordSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final int $episodeId;
    public final int $pageNumber;
    public final long $timestamp;
    public final int $titleId;

    public ReadingRecordSaver(final PersistentDatabase $database, final int $titleId, final int $episodeId, final int $pageNumber, final long $timestamp, final Continuation $completion) {
        super(2, $completion);
        this.$database = $database;
        this.$titleId = $titleId;
        this.$episodeId = $episodeId;
        this.$pageNumber = $pageNumber;
        this.$timestamp = $timestamp;
    }

    @Override
    public final Continuation create(final Object o, final Continuation $completion) {
        return new ReadingRecordSaver(this.$database, this.$titleId, this.$episodeId, this.$pageNumber, this.$timestamp, $completion);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ReadingRecordSaver) this.create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        final ViewedComicDao persistentQueueDao = this.$database.getPersistentQueueDao();
        final ViewedComic episodeDetail = new ViewedComic();
        episodeDetail.titleId = this.$titleId;
        episodeDetail.comicId = this.$episodeId;
        episodeDetail.lastReadPage = this.$pageNumber;
        // New and updated records both end up with lastPageViewed 1.
        episodeDetail.lastPageViewed = 1;
        episodeDetail.lastReadTimeMills = this.$timestamp;
        persistentQueueDao.getClass();
        final Number id = episodeDetail.titleId;
        if (id != null) {
            // The lookup key is the title id, so reading another episode of the same title updates
            // the row found for that title rather than adding one.
            final ViewedComic byId = persistentQueueDao.findById(id.intValue());
            if (byId == null) {
                persistentQueueDao.insert(episodeDetail);
            }
            else {
                // Copying the stored id makes the update target the existing row; a stored row
                // with id 10 for title 3 is rewritten with the new episode, page and time.
                episodeDetail.id = byId.id;
                final Integer f = byId.lastPageViewed;
                if (f != null && f == 1) {
                    episodeDetail.lastPageViewed = 1;
                }
                final RoomDatabase database = persistentQueueDao.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    persistentQueueDao.updateAdapter.handle(episodeDetail);
                    database.setTransactionSuccessful();
                }
                finally {
                    // endTransaction runs in finally, so if the update throws,
                    // setTransactionSuccessful is skipped and the change is rolled back.
                    database.endTransaction();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
