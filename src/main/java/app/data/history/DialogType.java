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
    ICON_PROGRESS(56),
    // Not toasts: the overlay banner's profile and payment prompts and the update dialog's kinds.
    UPDATE_PROFILE_IMAGE_AND_NAME(0),
    UPDATE_PROFILE_NAME(0),
    CREDIT_CARD_INPUT(0),
    UPDATE_NOTICE(0),
    FORCE_UPDATE_NOTICE(0);
    
    public final int code;

    private DialogType(int i) {
        this.code = i;
    }
}
