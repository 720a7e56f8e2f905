/*
 * Asks ComicApi for the reservation status of one comic volume inside a one-argument coroutine
 * body. The id pair is captured at construction and carried into each fresh instance that create
 * builds for a new continuation. invokeSuspend rethrows a failed resume value; otherwise it makes
 * the call and returns the response unchanged.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicReservationStatus extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final int volumeId;

    public FetchComicReservationStatus(int comicId, int volumeId, Continuation continuation2) {
        // Arity 1 matches invoke, which takes only the continuation.
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchComicReservationStatus(this.comicId, this.volumeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicReservationStatus) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new ComicApi().comicReservationStatus(this.comicId, this.volumeId);
    }
}
