/*
 * Ticket entry with a type, a value and a TicketDetail; only type goes through
 * ParamChecks.checkParam, while value and ticket are stored as passed.
 */
package app.data.history;

import com.calvotor.mage2.generated.model.TicketDetail;

import app.util3.ParamChecks;

public final class TicketItem {
    public final TicketDetail ticket;
    public final int type;
    public final int value;

    public TicketItem(int type, int value, TicketDetail ticket) {
        ParamChecks.checkParam(type, "type");
        this.type = type;
        this.value = value;
        this.ticket = ticket;
    }
}
