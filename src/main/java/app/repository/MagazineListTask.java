/*
 * Requests a page of magazines for one category and returns the API response as the coroutine
 * result. It makes the same API call as MagazineListByIdsTask but fills the category argument
 * instead of the id list. Category, offset, limit and sort type are captured at construction, and
 * create copies them into each new instance.
 */
package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;

import app.util3.ReleaseDateSort;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class MagazineListTask extends SuspendLambda implements Function1<Object, Object> {
    public final int categoryId;
    public final int offset;
    public final int limit;
    public final int sortType;

    public MagazineListTask(int i, int i2, int i3, int i4, Continuation continuation) {
        super(1, continuation);
        this.categoryId = i;
        this.offset = i2;
        this.limit = i3;
        this.sortType = i4;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MagazineListTask(this.categoryId, this.offset, this.limit, this.sortType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MagazineApi magazineApi = new MagazineApi();
        // An empty int array is converted to an empty Integer array, so no ids are supplied
        // alongside the category.
        Integer[] ids = ArraysKt.toTypedArray(new int[0]);
        // sortType goes through getReleaseDateSort before the call. The trailing 0 is
        // passed unchanged.
        return magazineApi.getMagazineList(this.categoryId, ids, this.offset, this.limit, ReleaseDateSort.getReleaseDateSort(this.sortType), 0);
    }
}
