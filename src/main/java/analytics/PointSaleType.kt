package analytics

/**
 * What a purchase with too few points leads to, named by the "episode_purchase" config value
 * (key): SHOP opens the point shop, CHARGE_AND_BUY the screen that buys the missing points and
 * then the episode.
 */
enum class PointSaleType(val key: String) {
    SHOP("shop"),
    CHARGE_AND_BUY("charge_and_buy");

    companion object {
        /** A missing or unknown value (no config offline) charges and buys. */
        @JvmStatic
        fun fromCode(key: String?): PointSaleType = values().firstOrNull { it.key == key } ?: CHARGE_AND_BUY
    }
}
