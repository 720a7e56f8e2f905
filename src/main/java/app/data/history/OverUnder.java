/*
 * Over or under, with codes 1 and 2, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum OverUnder implements CodedEnum {
    OVER(1),
    UNDER(2);
    
    public final int code;

    private OverUnder(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
