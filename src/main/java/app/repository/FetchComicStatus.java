/*
 * Fetches the status of one comic volume through ComicApi as a one-argument coroutine body. invoke
 * builds a copy bound to the supplied continuation and runs invokeSuspend with Unit. The request
 * runs straight through with no suspension, and its response becomes the return value of invoke.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicStatus extends SuspendLambda implements Function1<Object, Object> {
    public final int comicId;
    public final int volumeId;

    public FetchComicStatus(int comicId, int volumeId, Continuation continuation2) {
        super(1, continuation2);
        this.comicId = comicId;
        this.volumeId = volumeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchComicStatus(this.comicId, this.volumeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchComicStatus) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // comicId goes first and volumeId second, matching the constructor order.
        return new ComicApi().comicStatus(this.comicId, this.volumeId);
    }
}
