package app.repository;

import com.calvotor.mage2.generated.api.SubscriptionApi;

/**
 * Checks one subscription item against a platform type.
 */
public final class CheckSubscriptionItemCall extends V8.i_2 implements c9.l_2 {
    public final String itemId;
    public final int platformType;

    /**
     * The constructor takes platformType first and itemId last, but the API expects itemId first,
     * then platformType.
     */
    public CheckSubscriptionItemCall(int i, T8.e continuation, String str) {
        super(1, continuation);
        this.itemId = str;
        this.platformType = i;
    }

    @Override
    public final T8.e create(T8.e continuation) {
        // Must keep the constructor order: platformType, then continuation, then itemId.
        return new CheckSubscriptionItemCall(this.platformType, continuation, this.itemId);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CheckSubscriptionItemCall) create((T8.e) obj)).invokeSuspend(O8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.a_2.L(obj);
        return new SubscriptionApi().checkSubscriptionItem(this.itemId, this.platformType);
    }
}
