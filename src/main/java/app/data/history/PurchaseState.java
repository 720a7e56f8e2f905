/*
 * Five purchase states with codes 1 to 5, including reservation states, exposed through getCode as
 * a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum PurchaseState implements CodedEnum {
    NOT_PURCHASED(1),
    FREE(2),
    PURCHASED(3),
    UNRESERVED(4),
    RESERVED(5);
    
    public final int code;

    private PurchaseState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
