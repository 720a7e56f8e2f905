/*
 * Fetches the list of profile icons from ProfileApi as a one-argument coroutine body. It holds no
 * state of its own. invokeSuspend rethrows a failed resume value, then makes the request and
 * returns the response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ProfileApi;

public final class FetchProfileIconList extends SuspendLambda implements Function1<Object, Object> {
    /**
     * The arity is taken from the caller here, but create always passes 1 for the copies it
     * builds.
     */
    public FetchProfileIconList(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchProfileIconList(1, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchProfileIconList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new ProfileApi().getProfileIconList();
    }
}
