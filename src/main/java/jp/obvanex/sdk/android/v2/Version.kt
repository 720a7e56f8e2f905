/*
 * Holds a major.minor.patch version and formats it, adding a dash only when the suffix is
 * non-empty.
 */
package jp.obvanex.sdk.android.v2

internal data class Version(
    val major: Int = 2,
    val minor: Int = 0,
    val patch: Int = 2,
    val suffix: String = ""
) {

    companion object {
        val defaultVersion = Version()
    }

    override fun toString(): String {
        // For example, Version(2, 0, 2, "beta") gives "2.0.2-beta", and the defaults give "2.0.2".
        return "%s.%s.%s%s".format(major, minor, patch, if (suffix != "") "-$suffix" else suffix)
    }
}
