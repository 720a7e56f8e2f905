package app.comic

/**
 * One row of the FavoritePinTitle table: a title and its pin state. id 0 lets the database assign
 * the key on insert.
 */
data class TitleInfo(
    @JvmField val id: Int,
    @JvmField val titleId: Int,
    @JvmField val favoritePinState: Int
)
