package analytics

import app.ads2.createUnsafeLazy

/**
 * The recommend list kind named by the "recommend" config value (key); NEW (ordinal 1) uses the
 * prediction list and reports clicks.
 */
enum class RecommendType(val key: String) {
    OLD("old"),
    NEW("new");

    companion object {
        @JvmField
        val cachedValues: Lazy<Array<RecommendType>> = createUnsafeLazy { values() }
        @JvmField
        val valueMapDelegate: Lazy<Map<String, RecommendType>> = createUnsafeLazy { values().associateBy { it.key } }
    }
}
