/*
 * WebChromeClient whose behaviour depends on kind. For kind 0, a request for a new window becomes
 * an external VIEW intent for the focused link and no new WebView is created. Other kinds fall
 * back to WebChromeClient's defaults, and every title goes to the default handler.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientImpl(val owner: WebImageFragment, val kind: Int) : WebChromeClient() {
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return when (kind) {
            0 -> {
                val webView = view
                val hrefMessage = webView.handler.obtainMessage()
                webView.requestFocusNodeHref(hrefMessage)
                // Without a url in the focus-node reply, returns false so no window is opened.
                val url = hrefMessage.data.getString("url") ?: return false

                webView.stopLoading()

                val context = owner.requireContext()
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                true
            }
            else -> super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        when (kind) {
            else -> super.onReceivedTitle(view, title)
        }
    }
}
