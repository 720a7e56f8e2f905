/*
 * Purchase filter codes skip 2, with ANY as 0, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum PurchaseFilter implements CodedEnum {
    ANY(0),
    NORMAL(1),
    GOOGLE_PLAY_POINT(3),
    NEW(4);
    
    public final int code;

    private PurchaseFilter(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
