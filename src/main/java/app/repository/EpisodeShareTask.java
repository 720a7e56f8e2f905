/*
 * Reports a share of one episode to the remote episode API and hands back whatever the call
 * returns as the coroutine result. The episode id is fixed at construction, and create copies it
 * into each new instance. One task object can therefore be invoked again without sharing
 * continuation state.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeShareTask extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;

    public EpisodeShareTask(int i, Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EpisodeShareTask(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodeShareTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new EpisodeApi().episodeShare(this.episodeId);
    }
}
