/*
 * Three fixed states, with no data of their own, for ticket availability.
 */
package app.viewer;

public enum TicketState {
    NO_TICKET,
    TICKET_UNAVAILABLE,
    NO_OFFLINE_DATA
}
