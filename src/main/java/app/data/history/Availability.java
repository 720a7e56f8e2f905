/*
 * Availability flag with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum Availability implements CodedEnum {
    IMPOSSIBLE(0),
    POSSIBLE(1);
    
    public final int code;

    private Availability(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
