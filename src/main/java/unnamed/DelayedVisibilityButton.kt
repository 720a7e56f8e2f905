/*
 * An image button that hides itself and becomes visible again after a delay given in seconds,
 * using a main-thread task that calls makeVisible.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import app.rewardedad.TaskRunnable

class DelayedVisibilityButton(context: Context): ImageButton(context) {
    fun setOffset(offsetSeconds: Int) {
        visibility = INVISIBLE
        // Seconds are converted to milliseconds as a Long, e.g. 3 gives 3000. Each call posts a
        // new task without cancelling earlier ones.
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 1), offsetSeconds * 1000L)
    }

    companion object {
        // Run by the task posted in setOffset once the delay has passed.
        @JvmStatic
        fun makeVisible(button: DelayedVisibilityButton) {
            button.visibility = View.VISIBLE
        }
    }
}
