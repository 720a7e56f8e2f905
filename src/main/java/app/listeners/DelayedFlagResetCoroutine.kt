package app.listeners

import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Sets the activity's flag for five seconds, then clears it again.
 */
class DelayedFlagResetCoroutine(
    private val activity: MainActivity
) {
    /**
     * If the coroutine is cancelled during the delay, the reset is skipped and the flag stays set.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.isBackPressedOnce = true
        delay(5000L)
        activity.isBackPressedOnce = false
    }
}
