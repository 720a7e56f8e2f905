/*
 * Wraps one AdItem2 reference that is fixed at construction.
 */
package app.ads2;

public final class SourceHolder {
    public final AdItem2 source;

    public SourceHolder(AdItem2 source) {
        this.source = source;
    }
}
