/*
 * Records that an episode of a comic was read, as a two-argument coroutine body. The database,
 * comic id, episode id and timestamp are fixed at construction and copied by create, and invoke
 * runs the body and always returns Unit. invokeSuspend fills a fresh ViewedEpisode with boxed
 * copies of those values and hands it to the DAO's upsertViewedEpisode.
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

public final class InsertViewerSettings extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int episodeId;
    public final int comicId;
    public final long timestamp;
    public final PersistentDatabase database;

    /**
     * The timestamp is stored as given; nothing here checks its unit or range.
     */
    public InsertViewerSettings(PersistentDatabase persistentDatabase, int comicId, int episodeId, long timestamp, Continuation continuation2) {
        super(2, continuation2);
        this.database = persistentDatabase;
        this.comicId = comicId;
        this.episodeId = episodeId;
        this.timestamp = timestamp;
    }

    @Override // ContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        return new InsertViewerSettings(this.database, this.comicId, this.episodeId, this.timestamp, completion);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's return value is dropped and Unit is returned instead.
        InsertViewerSettings insertViewerSettings = (InsertViewerSettings) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        insertViewerSettings.invokeSuspend(unit);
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
        // lastpageViewed is not assigned, so the saved object keeps whatever value ViewedEpisode
        // starts with for it.
        viewedEpisode.lastReadTimeMills = new Long(this.timestamp);
        persistentMarkDao.upsertViewedEpisode(viewedEpisode);
        return Unit.INSTANCE;
    }
}
