/*
 * Mutable holder for one key and one value, both starting as null.
 */
package app.ads2;

public final class KeyValuePair {
    public String key;
    public String value;
}
