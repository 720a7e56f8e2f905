package analytics

// Moved from the ApiUtils grab-bag: the purchase dialog's "viewable" event value.

/**
 * Only 1 and 2 are accepted and returned unchanged; anything else throws NullPointerException.
 */
fun normalizeType(type: Int): Int =
    when (type) {
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
