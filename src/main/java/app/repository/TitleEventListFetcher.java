/*
 * Suspending one-argument function that captures a title id and, when invoked, returns
 * TitleApi.getTitleEventList for it; create rebinds the id to each new continuation so every run
 * has its own instance.
 */
package app.repository;

import com.calvotor.mage2.generated.api.TitleApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TitleEventListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $titleId;

    public TitleEventListFetcher(int i, Continuation continuation) {
        super(1, continuation);
        this.$titleId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TitleEventListFetcher(this.$titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleEventListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure carried by a failed resumption value; invoke always passes Unit, so
        // nothing is thrown on that path.
        ResultKt.throwOnFailure(obj);
        // Nothing suspends, so the API's return value becomes the result of invoke directly.
        return new TitleApi().getTitleEventList(this.$titleId);
    }
}
