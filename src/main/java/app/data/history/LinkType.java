/*
 * Three link types with codes 1 to 3, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum LinkType implements CodedEnum {
    BUTTON(1),
    LINK(2),
    NO_LINK(3);
    
    public final int code;

    private LinkType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
