/*
 * Suspending one-argument function that requests one page of the event list: create copies the
 * page number and page size captured at construction onto each new continuation, and both are
 * passed to EventApi.getEventList.
 */
package app.repository;

import com.calvotor.mage2.generated.api.EventApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class EventListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $page;
    public final int $pageSize;

    public EventListFetcher(int i, int i10, Continuation continuation) {
        super(1, continuation);
        this.$page = i;
        this.$pageSize = i10;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EventListFetcher(this.$page, this.$pageSize, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EventListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The two ints are passed as page first, then page size; swapping them in the constructor
        // call would request the wrong page with no error.
        return new EventApi().getEventList(this.$page, this.$pageSize);
    }
}
