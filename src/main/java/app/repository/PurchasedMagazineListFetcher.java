/*
 * Suspending one-argument function for one page of purchased magazines, with the page size fixed
 * at 100. Page, sort order and a SortOption are captured, and the request sends the option's
 * label.
 */
package app.repository;

import com.calvotor.mage2.generated.api.BookshelfApi;

import app.data.history.SortOption;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class PurchasedMagazineListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $page;
    public final int $pageSize;
    public final int $sortOrder;
    public final SortOption $params;

    public PurchasedMagazineListFetcher(int i, int i10, SortOption sortOption, Continuation continuation) {
        super(1, continuation);
        this.$page = i;
        // Page size is not a parameter: the constructor's second int becomes the sort order, and
        // every instance asks for 100 items per page.
        this.$pageSize = 100;
        this.$sortOrder = i10;
        this.$params = sortOption;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Passes the sort order into the second int slot, which the constructor stores as sort
        // order, so the value carries over unchanged.
        return new PurchasedMagazineListFetcher(this.$page, this.$sortOrder, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PurchasedMagazineListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new BookshelfApi().getPurchasedMagazineList(this.$page, this.$pageSize, this.$sortOrder, this.$params.label);
    }
}
