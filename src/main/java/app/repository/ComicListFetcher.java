/*
 * Coroutine body that fetches the comic list for one titleId through ComicApi and returns whatever
 * comicList gives back. create copies titleId into a fresh instance bound to the new continuation,
 * and invoke runs that copy's invokeSuspend, which rethrows a failed resume result and then calls
 * the API without suspending.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ComicApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ComicListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int titleId;

    public ComicListFetcher(int titleId, Continuation continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ComicListFetcher(titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicListFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        return new ComicApi().comicList(titleId);
    }
}
