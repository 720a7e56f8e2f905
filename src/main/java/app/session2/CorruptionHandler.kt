/*
 * Acts as a DataStore corruption handler. When the preferences file can't be read, it logs a
 * warning naming the current process and returns empty preferences, so the store starts over
 * instead of failing.
 */
package app.session2

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.google.android.gms.common.util.ProcessUtils

object CorruptionHandler : (CorruptionException) -> Preferences {
    private const val TAG = "FirebaseSessionsRepo"

    override fun invoke(ex: CorruptionException): Preferences {
        Log.w(TAG, "CorruptionException in sessions DataStore in " + myProcessName() + ".", ex)
        return emptyPreferences()
    }

    /**
     * Returns the name of the current process, or an empty string if it cannot be determined.
     */
    private fun myProcessName(): String {
        // Android 13 and later ask Process directly. Android 9 to 12 use
        // Application.getProcessName. Older versions, or a null result, fall back to ProcessUtils
        // and then to an empty string.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else null)
                ?: ProcessUtils.getMyProcessName() ?: ""
        }
    }

}
