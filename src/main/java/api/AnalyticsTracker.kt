package api

import app.prefs.AppPreferences
import java.security.SecureRandom

/**
 * The analytics tracker the app's container holds: the stored tracking state and the user id that
 * AppInitTask derives.
 *
 * The user id is the Android ID encrypted with AES under KEY and IV. Both are per-install random
 * values (16 bytes each from SecureRandom), made once on first use and kept as hex strings in the
 * app's SharedPreferences; decode turns such a hex string back into bytes.
 */
class AnalyticsTracker {
    var trackingState: String = ""
    var userId: String = ""

    companion object {
        val KEY: String
            get() = storedHex("analytics_key")

        val IV: String
            get() = storedHex("analytics_iv")

        /** Two hex characters per byte, e.g. "0aff" gives [10, -1]. */
        fun decode(value: String): ByteArray =
            ByteArray(value.length / 2) { value.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        @Synchronized
        private fun storedHex(name: String): String {
            val prefs = AppPreferences.prefs
            prefs.getString(name, null)?.let { return it }
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            val hex = bytes.joinToString("") { String.format("%02x", it) }
            prefs.edit().putString(name, hex).apply()
            return hex
        }
    }
}
