package app.cleanup

/**
 * Data an older version of the app left behind, which start-up moves into the current stores
 * or, once the user gives up on moving it, drops.
 */
interface CacheTask {
    fun hasCache(): Boolean

    fun migrate()

    fun clearCache()
}
