/*
 * Display state with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum DisplayState implements CodedEnum {
    NONE(0),
    DISPLAY(1);
    
    public final int code;

    private DisplayState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
