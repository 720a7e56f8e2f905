/*
 * Two content types identified only by name and ordinal, with no code.
 */
package app.data.history;

public enum ContentType {
    EPISODE,
    COMIC
}
