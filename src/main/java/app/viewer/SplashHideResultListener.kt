/*
 * Reacts to a fragment result either by hiding the splash-like fragment and sending event 3, or by
 * sending event 2 with the splash left in place; both events go through ViewerState to the
 * application's activity callbacks. Modes 1 and 2 choose event 2 only when fragment_result_code is
 * Activity.RESULT_OK. Mode 0 and any mode above 2 always hide the splash and send event 3,
 * whatever the result. Before sending event 2, mode 2 also marks cleanup as pending when
 * CleanupController.requestCount is at least 2; for example, a count of 1 leaves isPending
 * unchanged.
 */
package app.viewer

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.cleanup.CleanupController
import ui.extensions.AppUtils

// functions: SplashHideResultListener.onFragmentResult
class SplashHideResultListener(
    private val hideSplashLikeFg: () -> Unit,
    private val mode: Int
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (mode) {
            0 -> {
                hideSplashLikeFg()
                ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 3)
            }

            1 -> {
                if (result.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 2)
                } else {
                    hideSplashLikeFg()
                    ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 3)
                }
            }

            2 -> {
                if (result.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    if (CleanupController.requestCount >= 2) {
                        CleanupController.isPending = true
                    }
                    ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 2)
                } else {
                    hideSplashLikeFg()
                    ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 3)
                }
            }

            else -> {
                hideSplashLikeFg()
                ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 3)
            }
        }
    }
}
