/*
 * Runs a title search on SearchApi as a one-argument suspend lambda. The filter, grouping, sort
 * and paging values are captured at construction. invokeSuspend turns the SortType into its code
 * string and sends everything to getSearchTitleList in a fixed order.
 */
package app.repository;

import kotlin.ResultKt;
import app.common.SortType;

import com.calvotor.mage2.generated.api.SearchApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class FetchSearchTitleList extends SuspendLambda implements Function1<Object, Object> {
    public final String authorNameList;
    public final int sortType;
    public final int tagId;
    public final int titleGroupBy;
    public final int authorGroupBy;
    public final String sortTypeKey;
    public final SortType sortCondition;
    /**
     * Always 100. The constructor sets it without taking it from the caller, so every request
     * carries a limit of 100.
     */
    public final int limit;
    public final int offset;

    public FetchSearchTitleList(String str, int i, int i2, int i3, int i4, String str2, SortType sortType, int i5, Continuation continuation) {
        super(1, continuation);
        this.authorNameList = str;
        this.sortType = i;
        this.tagId = i2;
        this.titleGroupBy = i3;
        this.authorGroupBy = i4;
        this.sortTypeKey = str2;
        this.sortCondition = sortType;
        this.limit = 100;
        this.offset = i5;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Continuation continuation) {
        // limit is not passed, so the copy gets 100 again from its constructor.
        return new FetchSearchTitleList(this.authorNameList, this.sortType, this.tagId, this.titleGroupBy, this.authorGroupBy, this.sortTypeKey, this.sortCondition, this.offset, continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ((FetchSearchTitleList) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SearchApi searchApi = new SearchApi();
        // sortCondition must be non-null when the body runs. Reading code from a null SortType
        // throws NullPointerException before the request is sent.
        String code = this.sortCondition.code;
        return searchApi.getSearchTitleList(this.authorNameList, this.sortType, this.tagId, this.titleGroupBy, this.authorGroupBy, this.sortTypeKey, code, this.limit, this.offset);
    }
}
