package convert

/**
 * The FavoritePinTitle table's type converter for the pin state. A pin state is passed as its code
 * (1 unpinned, 2 pinned, as the bookcase's pin and unpin pass them) and stored as 0 or 1, the value
 * FavoritePinTitleDao.loadFavoritePins selects pinned titles by.
 */
class FavoritePinStateConverter {
    companion object {
        /** Every pin state, as its code. */
        @JvmStatic
        fun states(): IntArray = intArrayOf(1, 2)

        @JvmStatic
        fun toStoredValue(state: Int): Int = state - 1
    }
}
