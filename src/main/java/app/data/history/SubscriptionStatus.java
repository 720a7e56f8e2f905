/*
 * Subscription status with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum SubscriptionStatus implements CodedEnum {
    NOT_SUBSCRIBED(0),
    SUBSCRIBED(1);
    
    public final int code;

    private SubscriptionStatus(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
