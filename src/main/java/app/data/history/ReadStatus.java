/*
 * Read status with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum ReadStatus implements CodedEnum {
    NOT_VIEWED(0),
    VIEWED(1);
    
    public final int code;

    private ReadStatus(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
