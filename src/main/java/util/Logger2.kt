package util

object Logger2 {
    /** Throws IllegalArgumentException when the condition is false. */
    @JvmStatic
    fun assertTrue(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
}
