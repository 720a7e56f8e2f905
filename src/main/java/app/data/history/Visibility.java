/*
 * Visibility with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum Visibility implements CodedEnum {
    INVISIBLE(0),
    VISIBLE(1);
    
    public final int code;

    private Visibility(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
