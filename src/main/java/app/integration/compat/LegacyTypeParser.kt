/*
 * Maps a stored key string to its RecommendType entry, with OLD as the fallback.
 */
package app.integration.compat

import analytics.RecommendType as LegacyType

/**
 * Moved from the AppIntegrationHelper grab-bag; LegacyType is analytics.RecommendType.
 */
object LegacyTypeParser {
    @JvmStatic
    fun parseLegacyType(type: String?): LegacyType {
        val values = LegacyType.cachedValues.value
        // The first entry whose key equals type wins, and a null or unknown type returns OLD.
        for (candidate in values) {
            if (candidate.key == type) {
                return candidate
            }
        }
        return LegacyType.OLD
    }
}
