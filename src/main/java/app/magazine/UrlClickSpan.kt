/*
 * Clickable text span that, when tapped, opens its URL in a new WebImageFragment through the
 * owning fragment's interaction, with the header and footer flags both set to false.
 */
package app.magazine

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import app.webview.WebImageFragment
import com.moloco.sdk.internal.publisher.Navigation

class UrlClickSpan(
    private val fragment: SubscriptionInfoFragment,
    private val url: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val navigationActivity = fragment.interaction
        // If the fragment has no interaction, the tap does nothing.
        if (navigationActivity != null) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putBoolean("footerInvisible", false)
            bundle.putBoolean("headerInvisible", false)
            Navigation.showFragment(navigationActivity,
                WebImageFragment()
                    .apply { arguments = bundle },
                false,
                6
            )
        }
    }
}
