/*
 * Holds one int, zero, set in a static initializer rather than a constant expression.
 */
package app.ui.compose;

public final class TabConstants {
    public static final int zero;

    static {
        zero = 0;
    }
}
