package mapping

/**
 * Enum switches whose enums are passed as ints: value n stands for the constant of ordinal n - 1
 * (0 is left for null), so each caller's `when` branches on the ordinal this returns.
 */
object MovieStateMapper {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1

    /** The codes of an enum of [count] constants passed as ints: 1 to count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    /** The names of the bookcase's purchased-title sorts, by code (FetchPurchasedTitles' 1 to 5). */
    @JvmStatic
    fun purchasedSortName(code: Int): String =
        arrayOf("PURCHASED_DATE_DESC", "PURCHASED_DATE_ASC", "ABC_ORDER", "DL_DATE_DESC", "DL_DATE_ASC")[ordinal(code)]
}
