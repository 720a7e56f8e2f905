/*
 * User plan types with codes 1 to 3, starting from NONE, exposed through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum UserPlanType implements CodedEnum {
    NONE(1),
    SUBSCRIBER(2),
    CHARGED(3);
    
    public final int code;

    private UserPlanType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
