/*
 * Suspending function with no captured state that returns GenreApi.getGenreSearchList when
 * invoked; create makes a fresh instance for each continuation.
 */
package app.repository;

import com.calvotor.mage2.generated.api.GenreApi;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GenreSearchListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public GenreSearchListFetcher(int i, Continuation continuation) {
        // The arity goes straight to SuspendLambda; create always uses 1, which matches the single
        // continuation argument of invoke.
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GenreSearchListFetcher(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GenreSearchListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The API result is returned as is, with no suspension and no further processing.
        return new GenreApi().getGenreSearchList();
    }
}
