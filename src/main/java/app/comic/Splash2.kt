package app.comic

/**
 * One row of the Splash table, its fields in column order.
 */
data class Splash2(
    @JvmField val splashId: Int,
    @JvmField val splashImageUrl: String?,
    @JvmField val splashWeight: Int
)
