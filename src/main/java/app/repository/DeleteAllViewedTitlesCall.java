/*
 * Wraps a request that deletes every viewed title as a suspend lambda with no captured arguments.
 * Running it returns the result of deleteTitleViewedAll.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.TitleApi;

public final class DeleteAllViewedTitlesCall extends SuspendLambda implements Function1<Object, Object> {

    public DeleteAllViewedTitlesCall(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Arity is fixed at 1 to match the single continuation argument of invoke.
        return new DeleteAllViewedTitlesCall(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((DeleteAllViewedTitlesCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        TitleApi titleApi = new TitleApi();
        // A new TitleApi is built for each run, so no client is shared between calls.
        return titleApi.deleteTitleViewedAll();
    }
}
