/*
 * Fetches the status of an episode within a title from the remote API and returns the response
 * directly from invokeSuspend. Both ids are captured at construction, and create copies them into
 * a fresh instance for each invocation.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeStatusTask extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;
    public final int titleId;

    public EpisodeStatusTask(int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.titleId = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EpisodeStatusTask(this.episodeId, this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodeStatusTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The episode id comes first and the title id second. Because both are int, swapping them
        // would still compile.
        return new EpisodeApi().getEpisodeStatus(this.episodeId, this.titleId);
    }
}
