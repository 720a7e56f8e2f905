/*
 * Two content kinds identified only by name and ordinal, with no code.
 */
package app.data.history;

public enum ContentKind {
    EPISODE,
    COMIC
}
