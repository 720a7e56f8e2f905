package app.support

/**
 * The comparison helper that the comparators (app.viewer.EntryComparator, app.listeners.KeyComparator,
 * ChainedComparator) call, moved out of the AppUtils grab-bag in AppUtils.kt, which stays out of the
 * build (its other members are library internals).
 */
object AppUtils {
    /**
     * Null sorts before any value. Two nulls, or the same instance, compare equal without calling
     * compareTo.
     */
    @JvmStatic
    fun <T : Comparable<T>> compareNullable(left: T?, right: T?): Int = when {
        left === right -> 0
        left == null -> -1
        right == null -> 1
        else -> left.compareTo(right)
    }
}
