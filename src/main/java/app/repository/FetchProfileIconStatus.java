/*
 * Asks ProfileApi for the status of one profile icon inside a one-argument coroutine body. create
 * copies the icon id set at construction into each new instance. invokeSuspend makes the request
 * inline and returns its response as the result of invoke.
 */
package app.repository;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.calvotor.mage2.generated.api.ProfileApi;

public final class FetchProfileIconStatus extends SuspendLambda implements Function1<Object, Object> {
    public final int iconId;

    public FetchProfileIconStatus(int iconId, Continuation continuation2) {
        super(1, continuation2);
        this.iconId = iconId;
    }

    @Override // ContinuationImpl
    public final Continuation create(Continuation completion) {
        return new FetchProfileIconStatus(this.iconId, completion);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        return ((FetchProfileIconStatus) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A new ProfileApi is constructed on every run.
        return new ProfileApi().getProfileIconStatus(this.iconId);
    }
}
