/*
 * Requests the top favourite list from TopApi as a one-argument suspend lambda that needs no
 * input. invoke copies it onto the caller's continuation, runs getTopFavoriteList at once and
 * returns the API response unchanged.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.TopApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchTopFavoriteList extends SuspendLambda implements Function1<Object, Object> {
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        // Arity 1 matches Function1's one continuation parameter. The instance holds no other
        // state to copy.
        return new FetchTopFavoriteList(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchTopFavoriteList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only for a failed Result. invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        return new TopApi().getTopFavoriteList();
    }

    public FetchTopFavoriteList(int i, Continuation continuation) {
        super(i, continuation);
    }
}
