package app.repository;

import com.calvotor.mage2.generated.api.SubscriptionApi;
import app.data.history.PlanType;

/**
 * Fetches subscription info for an id and a plan type.
 */
public final class GetSubscriptionInfoCall extends V8.i_2 implements c9.l_2 {
    public final int subscriptionId;
    public final PlanType key;

    public GetSubscriptionInfoCall(int i, PlanType planType, T8.e continuation) {
        super(1, continuation);
        this.subscriptionId = i;
        this.key = planType;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        return new GetSubscriptionInfoCall(this.subscriptionId, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetSubscriptionInfoCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        // The plan's code is sent, not the enum itself. A null key is not rejected at construction
        // and fails here with NullPointerException.
        return new SubscriptionApi().getSubscriptionInfo(this.subscriptionId, this.key.code);
    }
}
