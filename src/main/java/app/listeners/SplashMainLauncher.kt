/*
 * Moves from the splash screen to MainActivity after a one-second pause, then closes the splash
 * activity. The launch intent's extras are copied only when it carries the notification
 * click-action key.
 */
package app.listeners

import android.content.Intent
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import kotlinx.coroutines.delay

class SplashMainLauncher(private val activity: SplashActivity) {
    suspend fun launchMainActivity() {
        // delay suspends instead of blocking, so this method must be called from a coroutine.
        delay(1000)
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (activity.intent.hasExtra(activity.getString(R.string.firebase_messaging_click_action))) {
            activity.intent.extras?.also { intent.putExtras(it) }
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
