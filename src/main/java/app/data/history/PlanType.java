/*
 * Plan type codes skip 2: NORMAL is 1 and TRIAL is 3, exposed through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum PlanType implements CodedEnum {
    NORMAL(1),
    TRIAL(3);
    
    public final int code;

    private PlanType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
