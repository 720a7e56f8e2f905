package app.ads2

import android.os.Bundle

/**
 * Small shared builders: fragment arguments holding one string, and string joins.
 */
object ComposerHelper {

    /** Arguments holding [value] under [key]; callers add further entries to it. */
    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }

    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third

    /** Appends [value] and [end] to [builder] and returns the whole text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()
}
