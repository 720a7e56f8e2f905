/*
 * Coroutine body that fetches viewer data for one episode of a title through EpisodeApi.getViewer
 * and returns the result. create copies episodeId, titleId and viewParams into a new instance for
 * each continuation. invoke runs invokeSuspend on that copy, which rethrows a failed resume result
 * before calling the API.
 */
package app.repository;

import app.data.history.MasterSyncMode;

import com.calvotor.mage2.generated.api.EpisodeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ViewerFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;
    public final int titleId;
    public final MasterSyncMode viewParams;

    public ViewerFetcher(int episodeId, int titleId, MasterSyncMode viewParams, Continuation continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
        this.titleId = titleId;
        this.viewParams = viewParams;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ViewerFetcher(episodeId, titleId, viewParams, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        EpisodeApi api = new EpisodeApi();
        // Only viewParams.code is sent, not the object itself, so viewParams must be non-null or
        // this line throws NullPointerException. The last argument is fixed at 0.
        return api.getViewer(episodeId, titleId, viewParams.code, 0);
    }
}
