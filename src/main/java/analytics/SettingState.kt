package analytics

import app.ads2.createUnsafeLazy

/**
 * A feature switch named by a config value (key), such as "episode_comment" (getStringSetting(8)).
 */
enum class SettingState(val key: String) {
    DISABLED("disabled"),
    ENABLED("enabled");

    companion object {
        val cachedValues: Array<SettingState> by createUnsafeLazy { values() }

        /** An unknown or missing config value counts as DISABLED. */
        fun of(key: String): SettingState = cachedValues.firstOrNull { it.key == key } ?: DISABLED
    }
}
