/*
 * Agreement state with codes 0 and 1, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum AgreementState implements CodedEnum {
    NOT_AGREE(0),
    AGREE(1);
    
    public final int code;

    private AgreementState(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
