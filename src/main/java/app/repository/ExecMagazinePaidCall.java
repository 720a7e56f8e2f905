/*
 * Pays for a magazine under a given plan through MagazineApi.execMagazinePaid, wrapped as a Kotlin
 * suspend lambda. invoke copies the lambda through create for the given continuation and runs
 * invokeSuspend. invokeSuspend rethrows a failed result and returns the API's answer.
 */
package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ExecMagazinePaidCall extends SuspendLambda implements Function1<Object, Object> {
    public final int magazineId;
    public final int planId;

    public ExecMagazinePaidCall(int i, int i6, Continuation continuation) {
        super(1, continuation);
        this.magazineId = i;
        this.planId = i6;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ExecMagazinePaidCall(this.magazineId, this.planId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecMagazinePaidCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Arguments go in constructor order, magazine id then plan id.
        return new MagazineApi().execMagazinePaid(this.magazineId, this.planId);
    }
}
