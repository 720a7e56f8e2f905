/*
 * A coroutine body for one ticket rental: invoke binds a copy of the captured arguments to the
 * caller's continuation through create, and invokeSuspend on that copy makes the single API call
 * whose return value becomes the result.
 */
package app.repository;

import app.data.history.TicketType;
import com.calvotor.mage2.generated.api.TicketApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Rents an episode with a ticket (POST /episode/rental/ticket): the ticket's type by its code and
 * the ticket data's version (0 without one, as the premium ticket has).
 */
public final class UseTicketRequest extends SuspendLambda implements Function1<Object, Object> {
    public final int episodeId;
    public final TicketType ticketType;
    public final Integer ticketVersion;

    public UseTicketRequest(int episodeId, TicketType ticketType, Integer ticketVersion, Continuation continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
        this.ticketType = ticketType;
        this.ticketVersion = ticketVersion;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each call gets its own instance carrying the same episode, ticket type and version,
        // while the continuation differs.
        return new UseTicketRequest(this.episodeId, this.ticketType, this.ticketVersion, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((UseTicketRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in on resumption is rethrown before the request is made.
        ResultKt.throwOnFailure(obj);
        return new TicketApi().execTicketRental(this.episodeId, this.ticketType.code, this.ticketVersion != null ? this.ticketVersion : 0);
    }
}
