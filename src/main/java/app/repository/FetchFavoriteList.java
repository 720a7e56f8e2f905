/*
 * Requests one page of the favourite list from FavoriteApi as a one-argument suspend lambda. The
 * paging, sort and id-filter values are fixed at construction. When invoke runs the body, they go
 * unchanged and in order to getFavoriteList.
 */
package app.repository;

import kotlin.ResultKt;

import com.calvotor.mage2.generated.api.FavoriteApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchFavoriteList extends SuspendLambda implements Function1<Object, Object> {
    public final int page;
    public final int pageSize;
    public final int sortType;
    /**
     * Held by reference. create hands the same array to the copy, so any change made to it before
     * the lambda runs reaches the request.
     */
    public final Integer[] titleIds;

    public FetchFavoriteList(int i, int i2, int i3, Integer[] numArr, Continuation continuation) {
        super(1, continuation);
        this.page = i;
        this.pageSize = i2;
        this.sortType = i3;
        this.titleIds = numArr;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        return new FetchFavoriteList(this.page, this.pageSize, this.sortType, this.titleIds, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Returns whatever getFavoriteList returns. No step here suspends.
        return ((FetchFavoriteList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new FavoriteApi().getFavoriteList(this.page, this.pageSize, this.sortType, this.titleIds);
    }
}
