package app.listeners

import app.prefs.AppPreferences
import app.viewer.TapjoyConnectListener
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.tapjoy.Tapjoy
import java.util.Hashtable

/**
 * MainActivityAction's action 6, a one-off start step of the home screen: prepares the ad
 * networks and connects the Tapjoy offerwall with the user's id.
 */
class AdNetworkStart(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        activity.prepareAdNetworks()
        val applicationContext = activity.applicationContext
        Tapjoy.setDebugEnabled(true)
        val sdkKey = applicationContext.getString(R.string.tapjoy_sdk_key)
        val hashtable = Hashtable<String, Any>()
        hashtable["TJC_OPTION_ENABLE_LOGGING"] = "false"
        hashtable["TJC_OPTION_USER_ID"] = AppPreferences.userId
        Tapjoy.connect(applicationContext, sdkKey, hashtable, TapjoyConnectListener())
        return Unit
    }
}
