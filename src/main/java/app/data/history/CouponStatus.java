/*
 * Three coupon states with codes 0 to 2, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum CouponStatus implements CodedEnum {
    NOT_APPLICABLE(0),
    APPLICABLE(1),
    APPLIED(2);
    
    public final int code;

    private CouponStatus(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
