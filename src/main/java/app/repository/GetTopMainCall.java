package app.repository;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function1;
import app.jvm.SuspendLambda;
import com.calvotor.mage2.generated.api.TopApi;

/**
 * Fetches the main content of the top screen. It takes no parameters besides the continuation.
 */
public final class GetTopMainCall extends SuspendLambda implements Function1 {

    public GetTopMainCall(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The create method always uses arity 1, regardless of the value first passed.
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
