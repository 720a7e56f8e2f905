/*
 * Looks up the viewed-episode record for one episodeId through the persistent database's mark DAO
 * and posts it to liveData as a SUCCESS LoadingInfo. The caller passes in the database; this class
 * does not look it up itself. invoke runs invokeSuspend on a fresh copy and returns Unit, so the
 * record is delivered only through liveData.
 */
package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.network.LoadingInfo;
import app.network.ResultStatus;

import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewedEpisodeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PersistentDatabase database;
    public final int episodeId;
    public final MutableLiveData liveData;

    public ViewedEpisodeLoader(PersistentDatabase db, int episodeId, MutableLiveData liveData, Continuation continuation) {
        super(2, continuation);
        this.database = db;
        this.episodeId = episodeId;
        this.liveData = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewedEpisodeLoader(this.database, this.episodeId, this.liveData, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((ViewedEpisodeLoader)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // After throwOnFailure the resume argument is no longer needed, so obj is reused to hold
        // the lookup result. Whatever findViewedEpisode returns, including null, is posted as-is
        // with SUCCESS.
        obj = database.getPersistentMarkDao().findViewedEpisode(episodeId);
        LoadingInfo loadingInfo = new LoadingInfo(ResultStatus.SUCCESS, obj, null);
        liveData.postValue(loadingInfo);
        return Unit.INSTANCE;
    }
}
