/*
 * Runs a single comic reservation cancel request as a one-argument coroutine body. The comic id is
 * captured at construction. invoke calls create to copy it into a new instance bound to the given
 * continuation, then runs invokeSuspend, which calls ComicApi and returns the response as the
 * lambda's result.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class CancelComicReservation extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;

    public CancelComicReservation(int comicId, Continuation continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new CancelComicReservation(this.comicId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((CancelComicReservation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result; a normal resume value is
        // ignored.
        ResultKt.throwOnFailure(obj);
        return new ComicApi().comicReservationCancel(this.comicId);
    }
}
