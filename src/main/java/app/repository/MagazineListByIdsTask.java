/*
 * Requests a page of magazines for an explicit list of ids and returns the API response as the
 * coroutine result. The ids, paging values and sort type are captured at construction, and create
 * copies them into each new instance. The id array reference itself is shared between instances
 * rather than cloned.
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

public final class MagazineListByIdsTask extends SuspendLambda implements Function1<Object, Object> {
    public final int[] magazineIds;
    public final int offset;
    public final int limit;
    public final int sortType;

    public MagazineListByIdsTask(int[] iArr, int i, int i2, int i3, Continuation continuation) {
        super(1, continuation);
        this.magazineIds = iArr;
        this.offset = i;
        this.limit = i2;
        this.sortType = i3;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MagazineListByIdsTask(this.magazineIds, this.offset, this.limit, this.sortType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListByIdsTask) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MagazineApi magazineApi = new MagazineApi();
        // The API takes boxed integers, so each id is boxed into a new Integer array; for example,
        // {3, 7} becomes Integer[]{3, 7}.
        Integer[] ids = ArraysKt.toTypedArray(this.magazineIds);
        // The category argument is the literal 0 and the ids carry the caller's list. sortType is
        // passed through getReleaseDateSort first.
        return magazineApi.getMagazineList(0, ids, this.offset, this.limit, ReleaseDateSort.getReleaseDateSort(this.sortType), 0);
    }
}
