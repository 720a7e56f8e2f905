/*
 * Receive statuses with codes 0 to 3, held only in a public field.
 */
package app.data.history;

public enum ReceiveStatus {
    EMPTY(0),
    NOT_EXIST(1),
    NOT_REACHED(2),
    POINT_BACK(3);
    
    public final int code;

    private ReceiveStatus(int i) {
        this.code = i;
    }
}
