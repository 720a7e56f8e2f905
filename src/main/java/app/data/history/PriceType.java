/*
 * Price types whose codes skip 2, running from NORMAL at 0 to NEW at 3, through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum PriceType implements CodedEnum {
    NORMAL(0),
    CAMPAIGN(1),
    NEW(3);
    
    public final int code;

    private PriceType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
