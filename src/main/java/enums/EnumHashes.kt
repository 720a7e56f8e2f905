package enums

/** Hash codes of enums passed as ints (their codes), for the data classes that hold one. */
object EnumHashes {
    @JvmStatic
    fun hashCodeOf(code: Int): Int = code.hashCode()
}
