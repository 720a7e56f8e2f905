/*
 * Fetches paid information for one comic volume as a one-argument coroutine body. comicId and
 * volumeId are fixed at construction and copied unchanged by create, so each invoke runs a fresh
 * instance against the same pair. invokeSuspend has no suspension point: it calls
 * ComicApi.comicPaid directly and returns its response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicPaid extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final int volumeId;

    public FetchComicPaid(int comicId, int volumeId, Continuation continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchComicPaid(this.comicId, this.volumeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicPaid) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A new ComicApi is built on every run, and the arguments go in as comicId then volumeId.
        return new ComicApi().comicPaid(this.comicId, this.volumeId);
    }
}
