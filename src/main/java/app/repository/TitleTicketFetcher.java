/*
 * Coroutine body that fetches ticket data for one title through TitleApi.getTitleTicket and
 * returns the result. create copies titleId into a new instance for each continuation, and invoke
 * runs invokeSuspend on that copy.
 */
package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TitleTicketFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int titleId;

    public TitleTicketFetcher(int titleId, Continuation continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TitleTicketFetcher(titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleTicketFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // getTitleTicket takes an array of ids, so this single title is sent as a one-element
        // array.
        return new TitleApi().getTitleTicket(new Integer[] { new Integer(this.titleId) });
    }
}
