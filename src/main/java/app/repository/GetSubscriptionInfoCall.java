/*
 * Fetches subscription info for an id and a plan type through SubscriptionApi, inside a Kotlin
 * suspend lambda. invoke copies the lambda through create for the given continuation, then runs
 * invokeSuspend, which returns the API result.
 */
package app.repository;

import com.calvotor.mage2.generated.api.SubscriptionApi;
import app.data.history.PlanType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class GetSubscriptionInfoCall extends SuspendLambda implements Function1<Object, Object> {
    public final int subscriptionId;
    public final PlanType key;

    public GetSubscriptionInfoCall(int i, PlanType planType, Continuation continuation) {
        super(1, continuation);
        this.subscriptionId = i;
        this.key = planType;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new GetSubscriptionInfoCall(this.subscriptionId, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetSubscriptionInfoCall) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The PlanType's code is sent, not the enum itself. A null key passes the constructor and
        // only fails with a NullPointerException here, when the call runs.
        return new SubscriptionApi().getSubscriptionInfo(this.subscriptionId, this.key.code);
    }
}
