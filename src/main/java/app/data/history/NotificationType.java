/*
 * Two notification types, latest and free episode updates, with codes 1 and 2 through getCode.
 */
package app.data.history;

import network.CodedEnum;

public enum NotificationType implements CodedEnum {
    LATEST_EPISODE_UPDATE(1),
    FREE_EPISODE_UPDATE(2);
    
    public final int code;

    private NotificationType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
