package app.cache

/**
 * A repository cache that can be emptied, e.g. when the user changes.
 */
interface ClearableCache {
    fun clear()
}
