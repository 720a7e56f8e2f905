/*
 * Coroutine body that fetches the magazine category list for categoryId and sortOrder through
 * MagazineApi and returns the result unchanged. create makes a copy holding both values for the
 * given continuation, and invoke runs invokeSuspend on that copy. invokeSuspend rethrows a failed
 * resume result, then makes the call without suspending.
 */
package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class MagazineCategoryFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int categoryId;
    public final int sortOrder;

    public MagazineCategoryFetcher(int categoryId, int sortOrder, Continuation continuation) {
        super(1, continuation);
        this.categoryId = categoryId;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MagazineCategoryFetcher(categoryId, sortOrder, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineCategoryFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        return new MagazineApi().getMagazineCategoryList(categoryId, sortOrder);
    }
}
