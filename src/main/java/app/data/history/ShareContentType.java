/*
 * Share content kinds identified only by name and ordinal, with no code.
 */
package app.data.history;

public enum ShareContentType {
    EPISODE,
    COMIC,
    COMIC_EPISODE,
    COMIC_SHARE,
    TRIAL
}
