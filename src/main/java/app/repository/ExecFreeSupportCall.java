/*
 * Runs a free support action through SupportApi.execFreeSupport with a support id and a category
 * id, as a Kotlin suspend lambda. invoke copies the lambda through create for the given
 * continuation. invokeSuspend then rethrows any failed result and returns the API's answer.
 */
package app.repository;

import com.calvotor.mage2.generated.api.SupportApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ExecFreeSupportCall extends SuspendLambda implements Function1<Object, Object> {
    public final int supportId;
    public final int categoryId;

    public ExecFreeSupportCall(int i, int i6, Continuation continuation) {
        super(1, continuation);
        this.supportId = i;
        this.categoryId = i6;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Both ids carry over unchanged to the copy.
        return new ExecFreeSupportCall(this.supportId, this.categoryId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecFreeSupportCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new SupportApi().execFreeSupport(this.supportId, this.categoryId);
    }
}
