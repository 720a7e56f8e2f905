package app.error

import android.net.Uri
import android.webkit.WebView
import app.webview.WebImageFragment

/**
 * One-argument callback of several screens; [kind] selects the receiver's type and what is done
 * with the value.
 */
class DispatchLambda(private val receiver: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> {
                // The page URL the web screen was asked to show is loaded into its WebView; the
                // null that a closed web screen leaves in the shared holder loads nothing.
                val uri = value as Uri? ?: return
                val fragment = receiver as WebImageFragment
                (fragment.binding!!.webView as WebView).loadUrl(uri.toString())
            }
        }
    }
}
