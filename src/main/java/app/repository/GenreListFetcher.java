/*
 * Coroutine body that fetches genres for a list of genre ids through GenreApi.getGenreList and
 * returns that result. Each create makes a new instance that holds the same list reference, and
 * invoke runs invokeSuspend on it, which rethrows a failed resume result before calling the API.
 */
package app.repository;

import com.calvotor.mage2.generated.api.GenreApi;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GenreListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final List genreIds;

    public GenreListFetcher(List ids, Continuation continuation) {
        super(1, continuation);
        this.genreIds = ids;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GenreListFetcher(genreIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GenreListFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // An empty genreIds list is still sent, as an empty array, rather than skipped.
        return new GenreApi().getGenreList((Integer[]) genreIds.toArray(new Integer[0]));
    }
}
