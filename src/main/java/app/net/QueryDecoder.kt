package app.net

/** Percent-encoding of URL query parts, byte by byte (BookcaseResultHandler's kind 2). */
object QueryDecoder {
    /** Bytes never encoded: letters, digits and "-._~". */
    val safeChars: Set<Byte> = (('A'..'Z') + ('a'..'z') + ('0'..'9') + "-._~".toList()).map { it.code.toByte() }.toSet()

    /** Bytes a query part may hold as they are, unless every symbol is to be encoded. */
    val extraSafeChars: Set<Byte> = ":/?#[]@!$&'()*+,;=".map { it.code.toByte() }.toSet()

    /** A byte as "%XX", in upper-case hex. */
    fun encodeByte(byte: Byte): String = "%%%02X".format(byte.toInt() and 0xFF)
}
