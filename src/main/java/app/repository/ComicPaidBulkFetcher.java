/*
 * Coroutine body that asks ComicApi for paid data on a batch of comic ids with paidType and count,
 * and returns the result of comicPaidBulk unchanged. create rebuilds the lambda with the same
 * three values for each new continuation, and invoke then runs invokeSuspend on that copy.
 */
package app.repository;

import com.calvotor.mage2.generated.api.ComicApi;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ComicPaidBulkFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final List comicIds;
    public final int paidType;
    public final int count;

    public ComicPaidBulkFetcher(List ids, int paidType, int count, Continuation continuation) {
        super(1, continuation);
        this.comicIds = ids;
        this.paidType = paidType;
        this.count = count;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        List comicIds = this.comicIds;
        int paidType = this.paidType;
        int count = this.count;
        return new ComicPaidBulkFetcher(comicIds, paidType, count, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicPaidBulkFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        ComicApi api = new ComicApi();
        // The list is copied into an Integer array sized to fit it; an empty list sends an empty
        // array, and a non-Integer element makes toArray throw ArrayStoreException.
        Integer[] ids = (Integer[])comicIds.toArray(new Integer[0]);
        return api.comicPaidBulk(ids, this.paidType, this.count);
    }
}
