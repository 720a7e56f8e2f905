/*
 * Suspending one-argument function that captures an episode id; invoke creates a copy on the
 * supplied continuation and runs it, and the run returns EpisodeApi.getViewerFinish for that id.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EpisodeViewerFinishFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $episodeId;

    public EpisodeViewerFinishFetcher(int i, Continuation continuation) {
        super(1, continuation);
        this.$episodeId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EpisodeViewerFinishFetcher(this.$episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invokeSuspend uses its Unit argument only for the failure check, so the captured episode
        // id is the only input.
        return ((EpisodeViewerFinishFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new EpisodeApi().getViewerFinish(this.$episodeId);
    }
}
