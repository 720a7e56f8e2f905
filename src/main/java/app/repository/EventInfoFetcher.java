/*
 * Suspending one-argument function that captures an event id and a page number and, on invocation,
 * returns EventApi.getEventInfo for that pair; create copies both values onto the new continuation
 * so each run uses its own instance.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EventApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EventInfoFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $eventId;
    public final int $page;

    public EventInfoFetcher(int i, int i10, Continuation continuation) {
        super(1, continuation);
        this.$eventId = i;
        this.$page = i10;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EventInfoFetcher(this.$eventId, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EventInfoFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Both numbers go to the API as given, with no range check, so a page of 0 or a negative
        // id is passed unchanged.
        return new EventApi().getEventInfo(this.$eventId, this.$page);
    }
}
