package mapping

/**
 * Enum switches whose enums are passed as ints: value n stands for the constant of ordinal n - 1
 * (0 is left for null), so each caller's `when` branches on the ordinal this returns.
 */
object MovieStateMapper {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
