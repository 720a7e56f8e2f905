/*
 * Coroutine body that requests a page of the magazine list for a set of ids, converting its inputs
 * into the forms getMagazineList takes. create copies ids, page, pageSize and sortKey into a new
 * instance for each continuation. invoke runs that instance's invokeSuspend, which calls the API
 * without suspending and returns the result.
 */
package app.repository;

import app.util3.ReleaseDateSort;

import com.calvotor.mage2.generated.api.MagazineApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;

public final class MagazineListQuery extends SuspendLambda implements Function1<Object, Object> {
    public final int categoryType;
    public final int[] ids;
    public final int page;
    public final int pageSize;
    public final int sortKey;

    public MagazineListQuery(int[] ids, int page, int pageSize, int sortKey, Continuation continuation) {
        super(1, continuation);
        // This is always 0: it is not a constructor argument, so the copies made by create also
        // carry 0.
        this.categoryType = 0;
        this.ids = ids;
        this.page = page;
        this.pageSize = pageSize;
        this.sortKey = sortKey;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MagazineListQuery(this.ids, this.page, this.pageSize, this.sortKey, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListQuery)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        MagazineApi mapi = new MagazineApi();
        // Boxes each int into a new Integer array of the same length; an empty ids array is sent
        // as an empty array.
        Integer[] arr = ArraysKt.toTypedArray(ids);
        // sortKey is sent as the sort string ReleaseDateSort maps it to, not as a number.
        String releaseDateSort = ReleaseDateSort.getReleaseDateSort(sortKey);
        return mapi.getMagazineList(categoryType, arr, this.page, this.pageSize, releaseDateSort, 0);
    }
}
