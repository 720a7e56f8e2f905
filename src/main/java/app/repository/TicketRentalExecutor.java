/*
 * Suspending one-argument function that performs a ticket rental. It captures a ticket id, a
 * TicketType and a count, and each run calls TicketApi.execTicketRental with the type's code in
 * place of the TicketType itself.
 */
package app.repository;

import com.calvotor.mage2.generated.api.TicketApi;

import app.data.history.TicketType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TicketRentalExecutor extends SuspendLambda implements Function1<Object, Object> {
    public final int $ticketId;
    public final TicketType $rental;
    public final int $count;

    public TicketRentalExecutor(int i, TicketType ticketType, int i10, Continuation continuation) {
        super(1, continuation);
        this.$ticketId = i;
        this.$rental = ticketType;
        this.$count = i10;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Copies all three captured values so the new continuation sends the same request.
        return new TicketRentalExecutor(this.$ticketId, this.$rental, this.$count, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TicketRentalExecutor) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Arguments go in the order id, type code, count; the count is not checked, so 0 or a
        // negative value reaches the API as given.
        return new TicketApi().execTicketRental(this.$ticketId, this.$rental.code, this.$count);
    }
}
