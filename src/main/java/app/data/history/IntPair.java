/*
 * Immutable pair of two ints with no equals or hashCode override.
 */
package app.data.history;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
