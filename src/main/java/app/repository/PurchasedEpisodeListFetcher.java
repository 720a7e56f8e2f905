/*
 * Suspending one-argument function that requests one page of purchased episodes. It captures page,
 * page size, sort order and a ReleaseDateDirection, and create copies all four onto each new
 * continuation. invokeSuspend returns the result of a single BookshelfApi.getPurchasedEpisodeList
 * call.
 */
package app.repository;

import com.calvotor.mage2.generated.api.BookshelfApi;

import app.data.history.ReleaseDateDirection;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PurchasedEpisodeListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $page;
    public final int $pageSize;
    public final int $sortOrder;
    public final ReleaseDateDirection $params;

    public PurchasedEpisodeListFetcher(int i, int i10, int i11, ReleaseDateDirection releaseDateDirection, Continuation continuation) {
        super(1, continuation);
        this.$page = i;
        this.$pageSize = i10;
        this.$sortOrder = i11;
        this.$params = releaseDateDirection;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // A fresh instance per continuation keeps runs from sharing state; the captured values
        // pass through unchanged.
        return new PurchasedEpisodeListFetcher(this.$page, this.$pageSize, this.$sortOrder, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PurchasedEpisodeListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure; with the Unit passed by invoke it
        // does nothing.
        ResultKt.throwOnFailure(obj);
        // The params are sent as their value, and the numbers are forwarded without range checks.
        return new BookshelfApi().getPurchasedEpisodeList(this.$page, this.$pageSize, this.$sortOrder, this.$params.value);
    }
}
