/*
 * Remembers each object passed to report while enabled, in a weakly keyed set that isTracked
 * checks, and logs and submits the exception as a crash report when E_2.b() returns true.
 */
package app.fensatix

import app.sdk.adapters.FensaTixType
import app.sdk.adapters.ErrorLogger
import app.sdk.reports.CrashReport
import com.facebook.E_2
import java.util.Collections
import java.util.WeakHashMap

object ReferenceGuard {
    /**
     * Weak keys let tracked objects still be garbage collected.
     */
    private val trackedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled = false

    fun report(o: Any, exception: Throwable?) {
        if (!enabled) return
        trackedObjects.add(o)
        if (E_2.b()) {
            ErrorLogger.log(exception)
            CrashReport.create(exception, FensaTixType.FensaTix).submit()
        }
    }

    fun isTracked(o: Any): Boolean = trackedObjects.contains(o)
}
