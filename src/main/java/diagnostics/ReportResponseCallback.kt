/*
 * Handles the response to a report upload. When the response's c is null and d reads success as
 * true, every report in validReports is removed. Reqs 0 runs this only while ReferenceGuard is not
 * tracking ReportSender, and reports any throwable to it. Any other reqs value runs the same logic
 * without that guard.
 */
package diagnostics

import app.sdk.adapters.ReportRecord
import app.sdk.adapters.ReportUtils
import com.facebook.s_2
import com.facebook.y_2
import org.json.JSONException
import app.fensatix.ReferenceGuard

class ReportResponseCallback(val validReports: List<ReportRecord>, val reqs: Int): s_2 {

    override fun a(response: y_2) {
        when (this.reqs) {
            0 -> {
                if (!ReferenceGuard.isTracked(ReportSender::class.java)) {
                    try {
                        try {
                            // A JSONException from reading success is swallowed, which leaves the
                            // reports stored.
                            if (response.c == null) {
                                val success = response.d?.getBoolean("success") ?: false
                                if (success) {
                                    for (report in validReports) {
                                        ReportUtils.removeReport(report.name)
                                    }
                                }
                            }
                        } catch (_: JSONException) {
                        }
                    } catch (throwable: Throwable) {
                        ReferenceGuard.report(ReportSender::class.java, throwable)
                    }
                }
            }
            else -> {
                // This is the same handling without the guard, so throwables other than
                // JSONException propagate to the caller.
                try {
                    if (response.c == null) {
                        val success = response.d?.getBoolean("success") ?: false
                        if (success) {
                            for (report in validReports) {
                                ReportUtils.removeReport(report.name)
                            }
                        }
                    }
                } catch (_: JSONException) {
                }
            }
        }
    }
}
