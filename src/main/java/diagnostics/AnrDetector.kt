/*
 * Checks whether this app's process is reported as not responding and, if so, saves a report
 * holding the main thread's current stack trace as a JSON array. An identical repeated stack is
 * skipped through lastReport. Any failure is passed to ReferenceGuard instead of propagating.
 */
package diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.sdk.adapters.ReportUtils
import common.IndexedTask
import org.json.JSONArray
import reports.ReportFactory
import app.fensatix.ReferenceGuard
import java.util.concurrent.Executors

object AnrDetector {

    val MY_UID = Process.myUid()

    val SCHEDULER = Executors.newSingleThreadScheduledExecutor()

    var lastReport = ""

    val reportLimiter = IndexedTask(6)

    fun checkProcessError(activityManager: ActivityManager) {
        // The whole check is skipped while ReferenceGuard tracks this class, which is the same
        // class the catch below reports against.
        if (ReferenceGuard.isTracked(AnrDetector::class.java)) {
            return
        }
        try {
            val processes: List<ActivityManager.ProcessErrorStateInfo>? = activityManager.processesInErrorState
            if (processes != null) {
                for (process in processes) {
                    // Condition 2 is ActivityManager's NOT_RESPONDING state, and only entries for
                    // this process's uid count.
                    if (process.condition == 2 && process.uid == MY_UID) {
                        val mainThread = Looper.getMainLooper().thread
                        val stack = mainThread.stackTrace
                        val stackArray = JSONArray()
                        for (element in stack) {
                            stackArray.put(element.toString())
                        }
                        val report: String = stackArray.toString()
                        // Comparing with the last saved stack stops a hang that is seen on several
                        // checks from producing duplicate reports.
                        if (report != lastReport && ReportUtils.isReportable(mainThread)) {
                            lastReport = report
                            ReportFactory.create(process.shortMsg, report).save()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            ReferenceGuard.report(AnrDetector::class.java, throwable)
        }
    }
}
