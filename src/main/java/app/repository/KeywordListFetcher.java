/*
 * Suspending one-argument function that fetches the keyword list with limit 6 and offset 0 for
 * every instance; each invocation runs on a fresh copy made by create.
 */
package app.repository;

import com.calvotor.mage2.generated.api.KeywordApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class KeywordListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $limit;
    public final int $offset;

    public KeywordListFetcher(Continuation continuation) {
        super(1, continuation);
        // Neither value is a constructor parameter, so changing the window means editing these two
        // assignments.
        this.$limit = 6;
        this.$offset = 0;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new KeywordListFetcher(continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((KeywordListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Limit is passed before offset.
        return new KeywordApi().getKeywordList(this.$limit, this.$offset);
    }
}
