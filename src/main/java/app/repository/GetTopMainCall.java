/*
 * Wraps the top main request as a suspend lambda with no captured arguments. Each run builds a
 * TopApi and returns the getTopMain result as is.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.TopApi;

public final class GetTopMainCall extends SuspendLambda implements Function1<Object, Object> {

    public GetTopMainCall(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Arity stays 1 because invoke takes only the continuation.
        return new GetTopMainCall(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((GetTopMainCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TopApi topApi = new TopApi();
        return topApi.getTopMain();
    }
}
