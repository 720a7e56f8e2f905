/*
 * Suspending one-argument function that captures a comic id, a PlanTier and a MasterSyncMode. Each
 * run calls ComicApi.zenteTix with the id, the codes of the two parameters and a fixed 0 as the
 * last argument.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ComicApi;

import app.data.history.MasterSyncMode;
import app.data.history.PlanTier;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ZenteTixFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $comicId;
    public final PlanTier $viewerParams;
    public final MasterSyncMode $pageParams;

    public ZenteTixFetcher(int i, PlanTier planTier, MasterSyncMode masterSyncMode, Continuation continuation) {
        super(1, continuation);
        this.$comicId = i;
        this.$viewerParams = planTier;
        this.$pageParams = masterSyncMode;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // All three captured values are copied so the new continuation sends the same request.
        return new ZenteTixFetcher(this.$comicId, this.$viewerParams, this.$pageParams, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ZenteTixFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The last argument is always 0 for this fetcher; only the comic id and the two codes
        // differ between instances.
        return new ComicApi().zenteTix(this.$comicId, this.$viewerParams.code, this.$pageParams.code, 0);
    }
}
