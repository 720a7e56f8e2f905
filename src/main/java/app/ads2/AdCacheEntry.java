/*
 * Holds a SizeSpec's label and amount as key and timestamp, plus a mutable visible flag.
 */
package app.ads2;

public final class AdCacheEntry {
    public final String key;
    public boolean visible;
    public final long timestamp;

    public AdCacheEntry(SizeSpec sizeSpec) {
        this.key = sizeSpec.label;
        this.timestamp = sizeSpec.amount;
    }
}
