package app.listeners

import android.content.Intent
import android.net.Uri
import com.calvotor.mage2.app.MageApplication

/** The update dialog's two ways out of the app, from the activity on screen: the store page and a web page. */
object ComposableUtils {
    fun openMarket() {
        val activity = MageApplication.instance.activityCallbacks.activity ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }

    fun openWebView(url: String) {
        val activity = MageApplication.instance.activityCallbacks.activity ?: return
        MageApplication.instance.adTracker.openUrl(activity, url)
    }
}
