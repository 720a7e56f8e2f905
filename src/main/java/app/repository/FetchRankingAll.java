/*
 * Requests rankings from RankingApi.getRankingAll as a one-argument suspend lambda that takes no
 * input of its own. Unlike FetchRankingList, it fixes every argument of the call at 0, so each run
 * sends the same request.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.RankingApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchRankingAll extends SuspendLambda implements Function1<Object, Object> {
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        // Passes arity 1, which matches Function1's single continuation parameter.
        return new FetchRankingAll(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchRankingAll) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new RankingApi().getRankingAll(0, 0, 0, 0);
    }

    /**
     * The arity i is forwarded to SuspendLambda. create always supplies 1.
     */
    public FetchRankingAll(int i, Continuation continuation) {
        super(i, continuation);
    }
}
