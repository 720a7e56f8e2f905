/*
 * Wraps one bookshelf comic-list request as a one-argument suspending function. The constructor
 * captures page, page size, sort order and a ReleaseDateOrder. create copies them onto a fresh
 * continuation, and invoke runs invokeSuspend, which makes a single BookshelfApi call whose return
 * value becomes the result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.BookshelfApi;

import app.data.history.ReleaseDateOrder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class BookshelfComicListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int $page;
    public final int $pageSize;
    public final int $sortOrder;
    public final ReleaseDateOrder $params;

    public BookshelfComicListFetcher(int i, int i10, int i11, ReleaseDateOrder releaseDateOrder, Continuation continuation) {
        super(1, continuation);
        this.$page = i;
        this.$pageSize = i10;
        this.$sortOrder = i11;
        this.$params = releaseDateOrder;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each invocation needs its own instance bound to the given continuation, so the four
        // captured values are copied unchanged.
        return new BookshelfComicListFetcher(this.$page, this.$pageSize, this.$sortOrder, this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((BookshelfComicListFetcher) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the resumption value if it carries a failure; otherwise the call goes ahead
        // with nothing to suspend on.
        ResultKt.throwOnFailure(obj);
        // The params are sent as their value. Page, page size and sort order are forwarded without
        // checks.
        return new BookshelfApi().bookshelfComicList(this.$page, this.$pageSize, this.$sortOrder, this.$params.value);
    }
}
