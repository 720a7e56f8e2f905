/*
 * Requests one page of mediahome content as a suspend lambda. It captures a mediahome id, a page,
 * a size and a list of category ids. Each run builds an API client bound to the id, then passes
 * the page, size and categories as an array.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.calvotor.mage2.generated.api.GoogleMediahomeApi;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMediahomeContentCall extends SuspendLambda implements Function1<Object, Object> {
    public final String $mediahomeId;
    public final int $page;
    public final int $size;
    /**
     * Holds the caller's list by reference, so any change made to that list before the lambda runs
     * is what gets sent.
     */
    public final List<Integer> $categoryIds;

    public GoogleMediahomeContentCall(String mediahomeId, int page, int size, ArrayList list, Continuation completion) {
        super(1, completion);
        this.$mediahomeId = mediahomeId;
        this.$page = page;
        this.$size = size;
        this.$categoryIds = list;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The cast back to ArrayList holds because the constructor only accepts an ArrayList.
        return new GoogleMediahomeContentCall(this.$mediahomeId, this.$page, this.$size, (ArrayList) this.$categoryIds, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((GoogleMediahomeContentCall) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GoogleMediahomeApi googleMediahomeApi = new GoogleMediahomeApi(this.$mediahomeId);
        // An empty list becomes a zero-length array, and ids 3 and 7 become the array {3, 7} in
        // the same order.
        Integer[] numArr = this.$categoryIds.toArray(new Integer[0]);
        return googleMediahomeApi.getGoogleMediahomeContent(this.$page, this.$size, numArr);
    }
}
