package app.listeners

import android.net.Uri
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * MainActivityAction 3's routing of the link the app was launched with: it goes to the app's
 * router once, like a link tapped inside the app.
 */
class LaunchParameterBlock(private val launchParameter: Uri, private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MageApplication.instance.launchState.launchParameter = null
        MageApplication.instance.adTracker.dispatch(activity, launchParameter)
    }
}
