/*
 * Runs TitleApi.getRalmeTix as a one-argument coroutine body with no captured data.
 */
package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RalmeTixCall extends SuspendLambda implements Function1<Object, Object> {
    public RalmeTixCall(final int arity, final Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(final Continuation $completion) {
        // Copies always use arity 1, whatever value the first instance's constructor was given.
        return new RalmeTixCall(1, $completion);
    }

    @Override
    public final Object invoke(final Object o) {
        return ((RalmeTixCall) this.create((Continuation) o)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        ResultKt.throwOnFailure($result);
        // The call runs synchronously once a failed resume value has been rethrown, and its result
        // is returned as is.
        return new TitleApi().getRalmeTix();
    }
}
