/*
 * Single shared instance used as a no-result value, with a fixed toString.
 */
package app.core;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
