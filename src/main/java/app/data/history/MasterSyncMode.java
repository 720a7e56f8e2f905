/*
 * Master sync mode with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum MasterSyncMode implements CodedEnum {
    NONE(0),
    FORCE_MASTER(1);
    
    public final int code;

    private MasterSyncMode(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
