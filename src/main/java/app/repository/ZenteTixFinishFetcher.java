/*
 * Suspending one-argument function that captures a comic id and, when invoked, returns
 * ComicApi.getZenteTixFinish for that id; create copies the id onto each new continuation.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ComicApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ZenteTixFinishFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $comicId;

    public ZenteTixFinishFetcher(int i, Continuation continuation) {
        super(1, continuation);
        this.$comicId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ZenteTixFinishFetcher(this.$comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a new instance on the given continuation and runs it with Unit, so the captured
        // id is the only input.
        return ((ZenteTixFinishFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new ComicApi().getZenteTixFinish(this.$comicId);
    }
}
