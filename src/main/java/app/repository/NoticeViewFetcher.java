/*
 * Coroutine body that fetches one notice by noticeId through NoticeApi.getNoticeView and returns
 * that result. create builds a copy holding the same noticeId for a new continuation, and invoke
 * runs invokeSuspend on it. invokeSuspend rethrows a failed resume result, then calls the API
 * without suspending.
 */
package app.repository;

import com.calvotor.mage2.generated.api.NoticeApi;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class NoticeViewFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final int noticeId;

    @Override
    public final Continuation create(Continuation continuation) {
        return new NoticeViewFetcher(this.noticeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeViewFetcher)create((Continuation)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);

        return new NoticeApi().getNoticeView(noticeId);
    }

    public NoticeViewFetcher(
        int noticeId,
        Continuation continuation) {
        super(1, continuation);
        
        this.noticeId = noticeId;
    }
}
