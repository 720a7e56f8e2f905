/*
 * Purchase options with codes 1 to 3, separating paid and free unpurchased items from purchased
 * ones.
 */
package app.data.history;

import network.CodedEnum;

public enum PurchaseOption implements CodedEnum {
    NOT_PURCHASED_PAY(1),
    NOT_PURCHASED_FREE(2),
    PURCHASED(3);
    
    public final int code;

    private PurchaseOption(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
