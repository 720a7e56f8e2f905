/*
 * Plain holder pairing an int code with a string label, both final.
 */
package app.data.history;

public final class NamedValue {
    public final int code;
    public final String label;

    public NamedValue(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
