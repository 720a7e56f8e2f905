/*
 * View state with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum ViewState implements CodedEnum {
    NOT_VIEW(0),
    VIEW(1);
    
    public final int code;

    private ViewState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
