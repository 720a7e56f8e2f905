/*
 * Routes HistoryFragment's WebView events in mode 1. Load and HTTP errors go to the fragment's
 * onLoadError and onHttpError, a finished page updates the fragment's title, and links are sorted
 * by scheme. The two shouldOverrideUrlLoading overloads apply the same rule, one to the request's
 * URL and one to the URL string.
 */
package app.webview

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import history.HistoryFragment

/**
 * HistoryFragment's client: mode 1 of WebViewClientDelegate, moved here as it stands. owner is the
 * HistoryFragment; any other mode keeps the default handling.
 */
class HistoryWebViewClient(val owner: Any, val mode: Int) : WebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            1 -> {
                (owner as HistoryFragment).onLoadError()
                return
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val owner = this.owner
        when (mode) {
            1 -> {
                val scheme2 = request.url.scheme
                if (scheme2 != null) {
                    // Links with the magazinepocket scheme go to the fragment and are not loaded,
                    // and http and https links load in the WebView. Any other scheme, or no
                    // scheme, falls to the default handling; for example, a mailto: link reaches
                    // super.
                    if (scheme2 == "magazinepocket") {
                        (owner as HistoryFragment).onAppSchemeRequested()
                        return true
                    } else if (scheme2 == "http" || scheme2 == "https") {
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        val owner = this.owner
        when (mode) {
            1 -> {
                val scheme2 = Uri.parse(s).scheme
                if (scheme2 != null) {
                    // This is the same scheme rule as in the request overload, applied to the
                    // parsed string.
                    if (scheme2 == "magazinepocket") {
                        (owner as HistoryFragment).onAppSchemeRequested()
                        return true
                    } else if (scheme2 == "http" || scheme2 == "https") {
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, s)
            }
            else -> return super.shouldOverrideUrlLoading(view, s)
        }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        when (mode) {
            1 -> {
                super.onPageFinished(view, s)
                try {
                    // A null binding throws here and, like a null title, leaves the title
                    // unchanged; the catch keeps a failed title update from propagating.
                    val binding = requireNotNull((owner as HistoryFragment).binding)
                    (binding.webView as WebView).title?.let {
                        (owner as HistoryFragment).interaction()?.updateTitle(it)
                    }
                } catch (_: Throwable) {
                }
                return
            }
            else -> super.onPageFinished(view, s)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
        when (mode) {
            1 -> {
                (owner as HistoryFragment).onHttpError(request)
                return
            }
            else -> super.onReceivedHttpError(view, request, response)
        }
    }
}
