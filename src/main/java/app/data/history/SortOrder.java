/*
 * Newest or oldest order, holding codes 0 and 1 in a public field only.
 */
package app.data.history;

public enum SortOrder {
    NEWEST(0),
    OLDEST(1);
    
    public final int code;

    private SortOrder(int code) {
        this.code = code;
    }
}
