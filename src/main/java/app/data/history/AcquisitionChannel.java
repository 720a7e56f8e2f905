/*
 * Two acquisition channels, each carrying the integer code that getCode returns for CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum AcquisitionChannel implements CodedEnum {
    ORGANIC(1),
    AD(2);
    
    public final int code;

    private AcquisitionChannel(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
