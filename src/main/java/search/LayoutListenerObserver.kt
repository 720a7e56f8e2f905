/*
 * Removes a registration when the observed lifecycle reaches onDestroy: kind 0 or 1 detaches the
 * listener from the view's tree observer as a global-layout listener, and any other kind cancels
 * the listener as a coroutine Job.
 */
package search

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class LayoutListenerObserver(
    private val kind: Int,
    private val view: Any,
    private val listener: Any
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> (view as View).viewTreeObserver.removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
            1 -> (view as View).viewTreeObserver.removeOnGlobalLayoutListener(listener as ViewTreeObserver.OnGlobalLayoutListener)
            else -> (listener as Job).cancel(null)
        }
    }
}
