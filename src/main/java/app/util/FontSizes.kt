package app.util

import java.util.Locale

/** Sizes as the screens print them. */
object FontSizes {
    /** A size in megabytes with one decimal, such as 12.5 for 13,107,200 bytes. */
    @JvmStatic
    fun toDisplaySize(megabytes: Float): String = String.format(Locale.US, "%.1f", megabytes)
}
