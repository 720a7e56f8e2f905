/*
 * Runs one of four actions, chosen by type, each time the view tree finishes a global layout pass.
 * Each branch casts target, payload and extra to its own types, so a mismatched combination fails
 * with ClassCastException when the callback fires, not at construction.
 */
package app.dispatch2

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.ads.mediation.DispatchRunnable
import com.applovin.impl.z0_2
import com.inmobi.ads.WatermarkData
import com.inmobi.media.ya
import viewer.ViewerFrameAdapter
import viewer.ViewerFrameController

/**
 * Global layout listener whose work is chosen by [type]; [target], [payload] and [extra] are the values it works on.
 */
class GlobalLayoutDispatcher(
    val target: Any,
    val payload: Any,
    val extra: Any,
    val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> ya.a(target as ya, payload as ByteArray, extra as WatermarkData)
            // Types 1 and 2 post work to the target view's queue instead of running inside the
            // layout callback. They differ only in controller versus adapter and in kind code 15
            // or 16.
            1 -> (target as View).post(DispatchRunnable(payload as kotlin.jvm.internal.L_2, extra as ViewerFrameController, target, 15))
            2 -> (target as View).post(DispatchRunnable(payload as kotlin.jvm.internal.L_2, extra as ViewerFrameAdapter, target, 16))
            else -> z0_2.a(target as z0_2, payload as View, extra as FrameLayout)
        }
    }
}
