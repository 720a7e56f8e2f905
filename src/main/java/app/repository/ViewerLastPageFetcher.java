/*
 * Coroutine body that fetches the last-page data for one episodeId through
 * EpisodeApi.getViewerLastpage and returns it unchanged. create copies episodeId into a new
 * instance for each continuation, and invoke runs that copy's invokeSuspend. invokeSuspend
 * rethrows a failed resume result, then calls the API without suspending.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EpisodeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ViewerLastPageFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;

    public ViewerLastPageFetcher(int episodeId, Continuation continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ViewerLastPageFetcher(episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerLastPageFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        return new EpisodeApi().getViewerLastpage(episodeId);
    }
}
