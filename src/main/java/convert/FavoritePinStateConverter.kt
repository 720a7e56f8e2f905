package convert

/**
 * The FavoritePinTitle table's type converter for the pin state. A pin state is passed as its code
 * (ordinal + 1; 0 is left for null) and stored as that code.
 */
class FavoritePinStateConverter {
    companion object {
        /** Every pin state, as its code. */
        @JvmStatic
        fun states(): IntArray = intArrayOf(1, 2)

        @JvmStatic
        fun toStoredValue(state: Int): Int = state
    }
}
