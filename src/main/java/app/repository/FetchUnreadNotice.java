/*
 * Fetches unread notices from NoticeApi as a one-argument coroutine body with no captured state.
 * invoke creates a copy bound to the given continuation and runs invokeSuspend, which rethrows a
 * failed resume value and otherwise returns the API response.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.NoticeApi;

public final class FetchUnreadNotice extends SuspendLambda implements Function1<Object, Object> {
    public FetchUnreadNotice(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        // Copies are always built with arity 1, whatever arity the original received.
        return new FetchUnreadNotice(1, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchUnreadNotice) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return new NoticeApi().getUnreadNotice();
    }
}
