package analytics

/**
 * How a point purchase is checked against the purchase limits, named by the "charges" config
 * value (key): NONE buys at once, LIMIT checks the month's amount against the limits, AGE_LIMIT
 * also asks the buyer's birth month and lets the server refuse (response code 4008).
 */
enum class ShopEventType(val key: String) {
    NONE("none"),
    LIMIT("limit"),
    AGE_LIMIT("age_limit");

    companion object {
        /** A missing or unknown value (no config offline) keeps the month's limit check. */
        @JvmStatic
        fun fromCode(key: String?): ShopEventType = values().firstOrNull { it.key == key } ?: LIMIT
    }
}
