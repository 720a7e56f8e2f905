package app.util

import android.util.Log

object AppUtils {
    fun getMageApplication() = ui.extensions.getMageApplication()

    /**
     * Logs message followed by suffix under tag at the given priority (Log.ERROR and so on), the
     * form ImageLoadFallbackTask writes out inline.
     */
    @JvmStatic
    fun logMessage(priority: Int, message: String, suffix: String, tag: String) {
        Log.println(priority, tag, message + suffix)
    }
}
