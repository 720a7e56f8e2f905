/*
 * Lists two event kinds, install events and custom app events, as plain constants.
 */
package app.analytics.event;

public enum AppEventType {
    MOBILE_INSTALL_EVENT,
    CUSTOM_APP_EVENTS;
}
