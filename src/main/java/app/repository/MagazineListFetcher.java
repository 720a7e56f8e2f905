/*
 * Coroutine body that fetches the magazine list for one magazineId through MagazineApi and returns
 * the result of getMagazineList. create copies magazineId into a new instance for each
 * continuation, and invoke runs invokeSuspend on that copy.
 */
package app.repository;

import com.calvotor.mage2.generated.api.MagazineApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class MagazineListFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int magazineId;

    public MagazineListFetcher(int magazineId, Continuation continuation) {
        super(1, continuation);
        this.magazineId = magazineId;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new MagazineListFetcher(magazineId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((MagazineListFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        // This is the same getMagazineList call that MagazineListQuery makes, except that the id
        // is wrapped in a one-element array and every other argument, including the sort string,
        // is fixed here instead of supplied by the caller.
        return new MagazineApi().getMagazineList(0, new Integer[] { new Integer(this.magazineId) }, 1, 0, "release_date_desc", 0);
    }
}
