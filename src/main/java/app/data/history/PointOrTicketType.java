/*
 * Point or premium ticket, with codes 1 and 2, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum PointOrTicketType implements CodedEnum {
    POINT(1),
    PREMIUM_TICKET(2);
    
    public final int code;

    private PointOrTicketType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
