package app.viewer

import app.data.history.TicketType

/**
 * The ticket use's branch by ticket type (TicketLoader): 1 and 2 for the title's own tickets,
 * whose record on the device is read first; 0 for the premium ticket.
 */
object TicketTypeSwitchMap {
    @JvmField
    val ticketTypes = IntArray(TicketType.values().size).also {
        it[TicketType.TITLE_TICKET.ordinal] = 1
        it[TicketType.TITLE_TICKET_SP.ordinal] = 2
    }
}
