/*
 * Fetches one page of the account ticket flow through AccountApi inside a Kotlin suspend lambda.
 * invoke copies it through create for the given continuation, then runs invokeSuspend, which
 * rethrows a failed result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.AccountApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetAccountTicketFlowCall extends SuspendLambda implements Function1<Object, Object> {
    public final int offset;
    /**
     * The page size is fixed at 100 and only the offset comes from the caller.
     */
    public final int limit = 100;

    public GetAccountTicketFlowCall(int i, Continuation continuation) {
        super(1, continuation);
        this.offset = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetAccountTicketFlowCall(this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetAccountTicketFlowCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With offset 300, for example, the call sends (100, 300).
        return new AccountApi().getAccountTicketFlow(this.limit, this.offset);
    }
}
