/*
 * Requests one page of the comic reservation list filtered by text, as a one-argument coroutine
 * body. The constructor takes index, continuation and text in that order and fixes the page size
 * at 90. create rebuilds the instance with the same index and text. invokeSuspend passes text,
 * size and index to ComicApi and returns the response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicReservationList extends SuspendLambda implements Function1<Object, Object> {
    public final String text;
    public final int index;
    public final int size;

    public FetchComicReservationList(int index, Continuation continuation2, String text) {
        super(1, continuation2);
        this.text = text;
        this.index = index;
        // The size is not a constructor argument, so every instance asks for 90 entries per call.
        this.size = 90;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchComicReservationList(this.index, completion, this.text);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicReservationList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new ComicApi().comicReservationList(this.text, this.size, this.index);
    }
}
