/*
 * Click listener that moves the owner's WebView through its history: kind 0 goes back, any other
 * kind goes forward. Each step first checks canGoBack or canGoForward, so a click at either end
 * does nothing; the owner's binding must be non-null.
 */
package app.webview

import android.view.View
import android.webkit.WebView

class NavigationClickListener(private val owner: WebImageFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val support = owner
                if ((support.binding!!.webView as WebView).canGoBack()) {
                    (support.binding!!.webView as WebView).goBack()
                }
            }
            else -> {
                val support = owner
                if ((support.binding!!.webView as WebView).canGoForward()) {
                    (support.binding!!.webView as WebView).goForward()
                }
            }
        }
    }
}
