/*
 * Reports an ad page's load in an AdWebView through the ad logger and the view's main handler. In
 * mode 2, a load error posts a failure result at once, and a finished page arms a timeout failure
 * and starts the page's ad check script. A clicked link is resolved and opened in another activity
 * instead of the WebView. The error path sets pendingLoad, which onPageFinished reads, so a page
 * that failed does not also start the timeout and the check.
 */
package app.webview

import app.dispatch.CacheEntryHolder
import app.ads2.AdWebView
import ads.ClickUrlResolver

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Size
import android.webkit.WebView
import android.webkit.WebViewClient

import com.amoad.AMoAdLogger
import com.amoad.Result

import app.webview.WebViewClientDelegate.Companion.startActivitySafely

/**
 * AdWebView's client: mode 2 of WebViewClientDelegate, moved here as it stands. owner is the
 * AdWebView; any other mode keeps the default handling.
 */
class AdWebViewClient(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * The failure result carries the WebView's description as its error field and is posted to the
     * main handler rather than run here.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        val description1 = description
        when (mode) {
            2 -> {
                // Setting pendingLoad stops onPageFinished from scheduling its timeout or starting
                // the ad check.
                AMoAdLogger.getInstance().d("onReceivedError()" + description1 + ":" + failingUrl)
                (owner as AdWebView).pendingLoad = true
                (owner as AdWebView).mainHandler.post(CacheEntryHolder(owner as AdWebView, Result.Failure, AdWebView.parseJson("{\"error\":\"" + description1 + "\"}"), 6))
                return
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        val owner = this.owner
        when (mode) {
            2 -> {
                AMoAdLogger.getInstance().d("shouldOverrideUrlLoading()".plus(s))
                val adView = owner as AdWebView
                (adView.reloadTask.target as AdWebView).loadUrl("javascript:window.amoad.checkClicked();")
                // The click URL is worked out from the requested URL, the view's bridge and its
                // measured width and height.
                val clickUrl = ClickUrlResolver.resolve(s, adView.bridge, Size(adView.measuredWidth, adView.measuredHeight))
                val context = adView.context
                val intent = Intent("android.intent.action.VIEW", Uri.parse(clickUrl))
                intent.addFlags(268435456)
                intent.addFlags(67108864)
                // A missing target activity is only logged, and the click is still consumed.
                try {
                    startActivitySafely(context, intent)
                } catch (e: ActivityNotFoundException) {
                    AMoAdLogger.getInstance().e(e)
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, s)
        }
    }

    /**
     * In mode 2 this only adds a log line after the default handling.
     */
    override fun onLoadResource(view: WebView, s: String?) {
        when (mode) {
            2 -> {
                super.onLoadResource(view, s)
                AMoAdLogger.getInstance().d("onLoadResource()".plus(s))
                return
            }
            else -> super.onLoadResource(view, s)
        }
    }

    override fun onPageFinished(view: WebView?, s: String?) {
        val b = owner
        when (mode) {
            2 -> {
                AMoAdLogger.getInstance().d("onPageFinished()".plus(s))
                val adView = b as AdWebView
                if (!adView.pendingLoad) {
                    adView.loading = true
                    // The timeout failure is posted to run 30000 ms after the page finishes.
                    adView.mainHandler.postDelayed(CacheEntryHolder(adView, Result.Failure, AdWebView.parseJson("{\"error\":\"html load timeout\"}"), 6), 30000L)
                    val holder = adView.reloadTask
                    val target = holder.target as AdWebView
                    val state = AdWebView.sharedState
                    val source = state.source as String
                    val store = state.store as String
                    val active = state.active
                    val current = holder.target as AdWebView
                    // The shared source, store and active values go to initLoadCheckAd, with the
                    // target view's current URL, referrer and lastLoadKey. The strings are quoted
                    // inside the script, while active and lastLoadKey are not.
                    target.loadUrl("javascript:window.amoad.initLoadCheckAd('" + source + "', '" + store + "', " + active + ", '" + current.currentUrl + "', '" + current.referrer + "', '5.2.29', " + current.lastLoadKey + ");")
                }
                return
            }
            else -> super.onPageFinished(view, s)
        }
    }
}
