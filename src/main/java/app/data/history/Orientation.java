/*
 * Orientation with codes 0 to 2, where 0 is unspecified, exposed through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum Orientation implements CodedEnum {
    UNSPECIFIED(0),
    HORIZONTAL(1),
    VERTICAL(2);
    
    public final int code;

    private Orientation(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
