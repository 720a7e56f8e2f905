/*
 * Fetches privilege data for one notice through NoticeApi as a one-argument coroutine body. The
 * notice id is captured at construction. invoke uses create to get a copy bound to the given
 * continuation, then invokeSuspend calls noticePrivilege on a new NoticeApi and returns its
 * response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.NoticeApi;

public final class FetchNoticePrivilege extends SuspendLambda implements Function1<Object, Object> {
    public final int noticeId;

    public FetchNoticePrivilege(int noticeId, Continuation continuation2) {
        super(1, continuation2);
        this.noticeId = noticeId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchNoticePrivilege(this.noticeId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchNoticePrivilege) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The call runs inline on whichever thread runs this body.
        return new NoticeApi().noticePrivilege(this.noticeId);
    }
}
