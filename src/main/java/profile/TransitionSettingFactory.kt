/*
 * Builds a ProfileEditFragment for a deep link without reading the URI, passing the current
 * transitionIconSetting flag. The synchronized methods tryAcquire and reset set and clear that
 * flag.
 */
package profile

import android.net.Uri
import android.os.Bundle
import app.deeplink.DeepLinkDestination
import app.webview.BaseToolbarFragment

class TransitionSettingFactory(
    private var transitionIconSetting: Boolean = false): DeepLinkDestination {

    override fun createFromUri(uri: Uri): BaseToolbarFragment {

        val bundle = Bundle().apply {
            putBoolean("key_is_show_bottom_navigation", true)
            putBoolean(
                "key_is_transition_icon_setting",
                transitionIconSetting
            )
        }

        return ProfileEditFragment().apply {
            setArguments(bundle)
        }
    }

    @Synchronized
    fun reset() {
        transitionIconSetting = false
    }

    @Synchronized
    fun tryAcquire() : Boolean {
        // Returns false while the flag is set, so only one caller gets true until reset is called.
        // On success, any threads waiting on this object are woken.
        if(transitionIconSetting) return false

        transitionIconSetting = true
        (this as java.lang.Object) //notifyAll を呼ぶため java.lang.Object にキャスト
            .notifyAll()
        return true

    }

}
