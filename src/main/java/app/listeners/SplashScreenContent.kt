/*
 * Wraps the splash screen composable in a function object that can be invoked, passing it the
 * activity's view model and the stored AppPreferences.uuid.
 */
package app.listeners

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.prefs.AppPreferences
import app.welcome.SplashScreenWithViewModel
import com.calvotor.mage2.ui.common.activities.SplashActivity

internal class SplashScreenContent(private val activity: SplashActivity): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SplashScreenWithViewModel(activity.viewModel, AppPreferences.uuid, Modifier)
    }
}
