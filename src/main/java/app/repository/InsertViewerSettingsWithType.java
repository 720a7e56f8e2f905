/*
 * Saves a read record for one comic episode with the last viewed page fixed at 1, as a
 * two-argument coroutine body. Construction captures the database, ids and timestamp, which create
 * copies into each new instance. invoke casts its first argument to CoroutineScope, runs the body
 * and returns Unit. invokeSuspend builds a ViewedEpisode from boxed copies of the fields and
 * passes it to the DAO's upsertViewedEpisode.
 */
package app.repository;

import kotlin.ResultKt;
import app.comic.ViewedEpisode;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.ViewedEpisodeDao;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;

public final class InsertViewerSettingsWithType extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int episodeId;
    public final int comicId;
    public final long timestamp;
    public final PersistentDatabase database;

    public InsertViewerSettingsWithType(PersistentDatabase persistentDatabase, int comicId, int episodeId, long timestamp, Continuation continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.comicId = comicId;
        this.episodeId = episodeId;
        this.timestamp = timestamp;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertViewerSettingsWithType(this.database, this.comicId, this.episodeId, this.timestamp, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's return value is dropped and Unit is returned in its place.
        InsertViewerSettingsWithType insertViewerSettingsWithType = (InsertViewerSettingsWithType) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        insertViewerSettingsWithType.invokeSuspend(unit);
        return unit;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ViewedEpisodeDao persistentMarkDao = this.database.getPersistentMarkDao();
        ViewedEpisode viewedEpisode = new ViewedEpisode();
        viewedEpisode.titleId = new Integer(this.comicId);
        viewedEpisode.episodeId = new Integer(this.episodeId);
        // The page is the constant 1 on every call; the constructor offers no way to pass another
        // value.
        viewedEpisode.lastpageViewed = new Integer(1);
        viewedEpisode.lastReadTimeMills = new Long(this.timestamp);
        persistentMarkDao.upsertViewedEpisode(viewedEpisode);
        return Unit.INSTANCE;
    }
}
