package enums

/** The hash of an enum value that is kept as its code (as ComicReservationDialogData's caller screen). */
object EnumHashes {
    fun hashCodeOf(code: Int): Int = code.hashCode()
}
