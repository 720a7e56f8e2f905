/*
 * Requests the full searchable title list from SearchApi as a one-argument suspend lambda with no
 * parameters of its own. invoke copies the lambda onto the given continuation, calls
 * getSearchAllTitleList straight away and returns its result.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.SearchApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchSearchAllTitles extends SuspendLambda implements Function1<Object, Object> {
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new FetchSearchAllTitles(1, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchSearchAllTitles) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when obj is a failed Result. invoke passes Unit, so the request always runs.
        ResultKt.throwOnFailure(obj);
        return new SearchApi().getSearchAllTitleList();
    }

    /**
     * The arity i is forwarded to SuspendLambda. create always passes 1, the number of Function1
     * parameters.
     */
    public FetchSearchAllTitles(int i, Continuation continuation) {
        super(i, continuation);
    }
}
