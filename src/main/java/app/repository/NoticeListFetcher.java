/*
 * Coroutine body with no captured state that fetches the notice list through
 * NoticeApi.getNoticeList(0, 0) and returns the result. create builds a fresh instance with arity
 * 1 for the continuation, and invoke runs its invokeSuspend.
 */
package app.repository;

import com.calvotor.mage2.generated.api.NoticeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoticeListFetcher extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation continuation) {
        return new NoticeListFetcher(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeListFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        return new NoticeApi().getNoticeList(0, 0);
    }

    /**
     * The arity goes straight to SuspendLambda; create always passes 1, which matches the
     * one-argument invoke of Function1.
     */
    public NoticeListFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
