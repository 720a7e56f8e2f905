/*
 * Calls AccountApi.getPoint from a Kotlin suspend lambda. invoke clones the lambda through create
 * for the given continuation and runs invokeSuspend, which returns the API result unchanged.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetPointCall extends SuspendLambda implements Function1<Object, Object> {
    public GetPointCall(int i, Continuation continuation) {
        // The arity comes from the caller, but create always passes 1, matching the one-argument
        // invoke.
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetPointCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetPointCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new AccountApi().getPoint();
    }
}
