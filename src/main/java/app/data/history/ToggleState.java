/*
 * Toggle state with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum ToggleState implements CodedEnum {
    DISABLE(0),
    ENABLE(1);
    
    public final int code;

    private ToggleState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
