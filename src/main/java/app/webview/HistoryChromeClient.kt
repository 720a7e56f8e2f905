/*
 * In kind 1, sets HistoryFragment's title text to the web page's title whenever the WebView
 * reports one.
 */
package app.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import history.HistoryFragment

/**
 * HistoryFragment's chrome client: kind 1 of WebChromeClientImpl, moved here as it stands; any
 * other kind keeps the default handling.
 */
class HistoryChromeClient(val owner: WebImageFragment, val kind: Int) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView, title: String?) {
        when (kind) {
            1 -> {
                val owner = owner as HistoryFragment
                val webView = view
                super.onReceivedTitle(webView, title)
                // The title is read back from the binding's WebView rather than from the
                // callback's argument. A null title is skipped, and any failure, such as a missing
                // binding, is swallowed.
                try {
                    val actualTitle: String? = (owner.binding!!.webView as WebView).title
                    if (actualTitle != null) {
                        val interaction = owner.interaction
                        interaction?.setTitleText(actualTitle)
                    }
                } catch (e: Throwable) {
                }
            }
            else -> super.onReceivedTitle(view, title)
        }
    }
}
