/*
 * Favorite and comment actions identified only by name and ordinal, with no code.
 */
package app.data.history;

public enum FavoriteAction {
    ON_FAVORITE,
    OFF_FAVORITE,
    ONLY_READ_MAGAZINE_FAVORITE,
    ENABLE_COMMENT,
    DISABLE_COMMENT
}
