package app.data.history;

/**
 * Seven values share code 28, so a code alone can't tell them apart.
 */
public enum DialogType {
    USE_POINT(28),
    GET_POINT(28),
    USE_TICKET(28),
    GET_TICKET(28),
    TICKET_AVAILABLE(28),
    TICKET_ALREADY_USED(28),
    TICKET_INFO(55),
    WATCH_VIDEO(28),
    AUTO_POINT_SWITCH(50),
    ICON_ACHIEVEMENT(72),
    ICON_PROGRESS(56);
    
    public final int code;

    private DialogType(int i) {
        this.code = i;
    }
}
