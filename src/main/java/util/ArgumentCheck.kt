package util

object ArgumentCheck {
    /** Throws IllegalArgumentException when the condition is false. */
    @JvmStatic
    fun assertTrue(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
}
