/*
 * Sort type 1 gives the descending release-date key, 2 ascending; others throw.
 */
package app.util3

object ReleaseDateSort {
    @JvmStatic
    fun getReleaseDateSort(type: Int): String = when (type) {
        1 -> "release_date_desc"
        2 -> "release_date_asc"
        else -> throw NullPointerException()
    }
}
