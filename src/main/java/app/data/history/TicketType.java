/*
 * Ticket types with codes 1, 2 and 99, exposed through getCode as a CodedEnum.
 */
package app.data.history;

import network.CodedEnum;

public enum TicketType implements CodedEnum {
    TITLE_TICKET(1),
    TITLE_TICKET_SP(2),
    PREMIUM_TICKET(99);
    
    public final int code;

    private TicketType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
