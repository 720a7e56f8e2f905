/*
 * Writes one viewing record for a title and episode into the persistent database as a two-argument
 * suspend lambda. The database, both ids and a timestamp are captured at construction. Each run
 * builds a ViewedComic, inserts it through the queue DAO and returns Unit.
 */
package app.repository;

import app.comic.ViewedComic;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.data.ViewedComicDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class SaveViewingRecord extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase $database;
    public final int $titleId;
    public final int $episodeId;
    public final long $timestamp;

    public SaveViewingRecord(PersistentDatabase persistentDatabase, int titleId, int episodeId, long timestamp, Continuation completion) {
        super(2, completion);
        this.$database = persistentDatabase;
        this.$titleId = titleId;
        this.$episodeId = episodeId;
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored; the database, ids and timestamp move into the copy.
        return new SaveViewingRecord(this.$database, this.$titleId, this.$episodeId, this.$timestamp, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveViewingRecord saveViewingRecord = (SaveViewingRecord) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saveViewingRecord.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewedComicDao persistentQueueDao = this.$database.getPersistentQueueDao();
        ViewedComic episodeDetail = new ViewedComic();
        // The record's fields are boxed Integer and Long objects, so each captured primitive is
        // wrapped before it is assigned.
        episodeDetail.titleId = new Integer(this.$titleId);
        episodeDetail.comicId = new Integer(this.$episodeId);
        // Every record written here starts at page 0 and is marked as a trial view.
        episodeDetail.lastReadPage = new Integer(0);
        // The timestamp is stored exactly as given; this class does not read the clock itself.
        episodeDetail.lastReadTimeMills = new Long(this.$timestamp);
        episodeDetail.isTrial = true;
        // A single insert call writes the record, with no transaction of its own around it.
        persistentQueueDao.insert(episodeDetail);
        return Unit.INSTANCE;
    }
}
