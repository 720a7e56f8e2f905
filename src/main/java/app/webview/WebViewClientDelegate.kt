package app.webview

import adresult.CacheEntryHolder
import app.ads2.AdWebView
import ads.ClickUrlResolver

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Size
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.amoad.AMoAdLogger
import com.amoad.Result
import com.facebook.FacebookRequestError
import com.facebook.internal.J_2
import com.facebook.internal.P_2
import com.safedk.android.utils.Logger
import com.calvotor.mage2.R

import history.HistoryFragment

import io.karte.android.tracking.Tracker

import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import util.AppUtils
import ui.extensions.AppUtils as MageAppUtils

/**
 * One client serves several owners. mode picks the behaviour, and owner is cast to what that mode
 * expects: 0 WebImageFragment, 1 HistoryFragment, 2 AdWebView, 3 P_2, 4 a Context. An owner of the
 * wrong type throws ClassCastException at the first cast.
 */
class WebViewClientDelegate(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * This constructor always pairs the owner with mode 3.
     */
    constructor(authDialog: P_2) : this(authDialog, 3)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            // Mode 1 hands the error to the fragment and skips the default handling.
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
            0 -> {
                val url = view.url
                val s = request.getUrl().toString()
                val fragment = owner as WebImageFragment
                // On the privacy page, links to the listed publisher hosts open outside the
                // WebView instead of loading in place.
                if (url != null && url.contains("privacy/index.html") && (s.contains("publisher-jp.example") || s.contains("publisher-net.example"))) {
                    startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", request.getUrl()))
                } else if (!s.contains("noahweb.noahapps.jp/adredirect") && !s.contains("api-dev.noahweb2.pj-noah.com/adredirect") && !s.contains("publisher-com.example") && !s.contains("mailto")) {
                    // A URL containing noahweb_close is never loaded. It goes to the parent
                    // fragment manager instead.
                    if (s.contains("noahweb_close")) {
                        fragment.getParentFragmentManager().T()
                    } else {
                        val scheme = request.url.scheme
                        if (scheme != null) {
                            // http and https load inside the WebView. A scheme starting with '#'
                            // is dropped out of the when and opened externally below.
                            when (scheme) {
                                "http", "https" -> return false
                                "#http", "#https" -> {
                                }
                                "unity" -> {
                                    // Drop the "unity:" prefix to get the JSON payload
                                    val substring = request.url.toString().substring(6)
                                    // Malformed JSON or a missing imagePath only gets logged, and
                                    // the URL is still consumed.
                                    try {
                                        fragment.downloadImage(Uri.parse(JSONObject(substring).getString("imagePath")))
                                    } catch (e: JSONException) {
                                        AppUtils.log(5, e.message, " ", "WebView")
                                    }
                                    return true
                                }
                                "magazinepocket" -> {
                                    val application = MageAppUtils.getMageApplication()
                                    application.deepLinkHandler.open(fragment.requireContext(), request.url)
                                    return true
                                }
                                else -> return super.shouldOverrideUrlLoading(view, request)
                            }
                            // Strip the leading '#' characters and open the rest externally
                            val s1 = request.url.toString()
                            // Skips every leading '#', so "##https:x" becomes "https:x". A URL
                            // made only of '#' leaves s2 empty.
                            var i = 0
                            var s2: String
                            while (true) {
                                if (i >= s1.length) {
                                    s2 = "";
                                    break
                                } else if (s1.get(i) != '#') {
                                    s2 = s1.substring(i)
                                    break
                                } else {
                                    i++
                                }
                            }
                            startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", Uri.parse(s2)))
                            return true
                        }
                        // Reached only when the URL has no scheme.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                } else {
                    // Ad redirect hosts, the listed publisher host and anything containing mailto
                    // always open outside the WebView.
                    startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", request.getUrl()))
                }
                return true
            }
            1 -> {
                val scheme2 = request.url.scheme
                if (scheme2 != null) {
                    // In mode 1 the app scheme goes to the fragment, web schemes load in place,
                    // and any other scheme falls back to the default.
                    if (scheme2 == "magazinepocket") {
                        (owner as HistoryFragment).onAppSchemeRequested()
                        return true
                    } else if (scheme2 == "http" || scheme2 == "https") {
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
            // Mode 4 never loads anything in place. Every URL opens externally, and owner must be
            // a Context.
            4 -> {
                startActivitySafely(owner as Context, Intent("android.intent.action.VIEW", request.getUrl()))
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        val description1 = description
        when (mode) {
            2 -> {
                // Setting loadFailed stops onPageFinished from scheduling its timeout or starting
                // the ad check.
                AMoAdLogger.getInstance().d("onReceivedError()" + description1 + ":" + failingUrl)
                (owner as AdWebView).loadFailed = true
                (owner as AdWebView).mainHandler.post(CacheEntryHolder(owner as AdWebView, Result.Failure, AdWebView.parseJson("{\"error\":\"" + description1 + "\"}"), 6))
                return
            }
            3 -> {
                // Mode 3 forwards the code, description and URL of the failure to the dialog
                // owner.
                super.onReceivedError(view, errorCode, description, failingUrl)
                (owner as P_2).e(com.facebook.i_2(description, errorCode, failingUrl))
                return
            }
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    /**
     * String overload. Mode 1 applies the same rules as the request-based overload.
     */
    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        val owner = this.owner
        when (mode) {
            1 -> {
                val scheme2 = Uri.parse(s).scheme
                if (scheme2 != null) {
                    if (scheme2 == "magazinepocket") {
                        (owner as HistoryFragment).onAppSchemeRequested()
                        return true
                    } else if (scheme2 == "http" || scheme2 == "https") {
                        return false
                    }
                }
                return super.shouldOverrideUrlLoading(view, s)
            }
            2 -> {
                AMoAdLogger.getInstance().d("shouldOverrideUrlLoading()".plus(s))
                val adView = owner as AdWebView
                (adView.reloadTask.view as AdWebView).loadUrl("javascript:window.amoad.checkClicked();")
                // checkClicked is injected into the page before the click URL is resolved.
                // Resolution uses the view's measured size.
                val clickUrl = ClickUrlResolver.resolve(s, adView.bridge, Size(adView.measuredWidth, adView.measuredHeight))
                val context = adView.launchContext
                val intent = Intent("android.intent.action.VIEW", Uri.parse(clickUrl))
                intent.addFlags(268435456)
                intent.addFlags(67108864)
                // startActivitySafely lets ActivityNotFoundException through, so it is caught
                // here. The URL counts as handled either way.
                try {
                    startActivitySafely(context, intent)
                } catch (e: ActivityNotFoundException) {
                    AMoAdLogger.getInstance().e(e)
                }
                return true
            }
            3 -> {
                val uri = Uri.parse(s)
                // Facebook dialog pages stay inside the WebView
                val isDialogUrl = uri.path != null && Pattern.matches("^/(v\\d+\\.\\d+/)??dialog/.*", uri.path)

                // isDialogUrl matches "/dialog/x" and "/v12.3/dialog/x" but not "/v12/dialog/x",
                // because the version needs a dot.
                val authDialog = (owner as P_2)
                if (s.startsWith(authDialog.b)) {
                    val bundle: Bundle = authDialog.c(s)
                    // error falls back to error_type. error_msg tries error_msg, then
                    // error_message, then error_description.
                    var error = bundle.getString("error")
                    if (error == null) {
                        error = bundle.getString("error_type")
                    }
                    var error_msg = bundle.getString("error_msg")
                    if (error_msg == null) {
                        error_msg = bundle.getString("error_message")
                    }
                    if (error_msg == null) {
                        error_msg = bundle.getString("error_description")
                    }
                    val error_code = bundle.getString("error_code")
                    // -1 stands for an absent or unusable code. For example, "190" gives 190 and
                    // "x" gives -1.
                    val parseInt = if (error_code != null && !J_2.A(error_code)) {
                        try {
                            error_code.toInt()
                        } catch (e: NumberFormatException) {
                            -1
                        }
                    } else {
                        -1
                    }
                    // Success needs both error fields to pass J_2.A and no parsed code. Setting i
                    // before calling the listener means it runs at most once.
                    if (J_2.A(error) && J_2.A(error_msg) && parseInt == -1) {
                        val listener = authDialog.c
                        if (listener != null && !authDialog.i) {
                            authDialog.i = true
                            listener.b(bundle, null)
                            authDialog.dismiss()
                        }
                    } else if (error == "access_denied" || error == "OAuthAccessDeniedException") {
                        authDialog.cancel()
                    } else if (parseInt == 4201) {
                        authDialog.cancel()
                    } else {
                        // Every other combination is reported as a request error carrying the
                        // parsed code, which may be -1.
                        authDialog.e(com.facebook.q_2(FacebookRequestError(parseInt, error, error_msg), error_msg))
                    }
                } else if (s.startsWith("fbconnect://cancel")) {
                    authDialog.cancel()
                } else if (isDialogUrl || s.contains("touch")) {
                    return false
                } else {
                    try {
                        startActivitySafely(authDialog.getContext(), Intent("android.intent.action.VIEW", Uri.parse(s)))
                    } catch (e2: ActivityNotFoundException) {
                        return false
                    }
                }
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, s)
        }
    }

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
            0 -> {
                super.onPageFinished(view, s)
                if (view != null) {
                    try {
                        // A tracking failure is swallowed so it cannot disturb the page. A null
                        // URL is recorded as "-".
                        Tracker.view("webview", view.title, mapOf("url" to (s ?: "-")))
                    } catch (_: Throwable) {
                    }
                }
                return
            }
            1 -> {
                super.onPageFinished(view, s)
                try {
                    // A null binding throws here and is swallowed, which leaves the title
                    // unchanged.
                    val binding = requireNotNull((owner as HistoryFragment).binding)
                    (binding.webView as WebView).title?.let {
                        (owner as HistoryFragment).interaction()?.updateTitle(it)
                    }
                } catch (_: Throwable) {
                }
                return
            }
            2 -> {
                AMoAdLogger.getInstance().d("onPageFinished()".plus(s))
                val adView = b as AdWebView
                if (!adView.loadFailed) {
                    adView.pageLoaded = true
                    // Queues an "html load timeout" failure 30000 ms (30 s) after the page
                    // finishes.
                    adView.mainHandler.postDelayed(CacheEntryHolder(adView, Result.Failure, AdWebView.parseJson("{\"error\":\"html load timeout\"}"), 6), 30000L)
                    val holder = adView.reloadTask
                    val target = holder.view as AdWebView
                    val state = AdWebView.sharedState
                    val source = state.source as String
                    val store = state.store as String
                    val active = state.active
                    val current = holder.view as AdWebView
                    // source, store, currentUrl and referrer are inserted in single quotes. active
                    // and lastLoadKey are inserted bare.
                    target.loadUrl("javascript:window.amoad.initLoadCheckAd('" + source + "', '" + store + "', " + active + ", '" + current.currentUrl + "', '" + current.referrer + "', '5.2.29', " + current.lastLoadKey + ");")
                }
                return
            }
            3 -> {
                super.onPageFinished(view, s)
                val authDialog = (owner as P_2)
                // While j is false, e is shown in onPageStarted and dismissed here. When j is
                // true, both steps are skipped.
                if (!authDialog.j) {
                    val dialog = authDialog.e
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
                authDialog.g_2?.setBackgroundColor(0)
                authDialog.d?.visibility = View.VISIBLE
                authDialog.f?.visibility = View.VISIBLE
                // k is set only after the views have been made visible.
                authDialog.k = true
                return
            }
            else -> super.onPageFinished(view, s)
        }
    }

    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, s, bitmap)
                if (view != null) {
                    try {
                        // The arrow tints reflect the history at page start. Any failure, such as
                        // a null binding, is swallowed.
                        val binding = requireNotNull((owner as WebImageFragment).binding)
                        (binding.backButton as ImageView).let {
                            if (view.canGoBack()) {
                                it.setColorFilter(ContextCompat.getColor(it.context, R.color.common_main_text_color))
                            } else {
                                it.setColorFilter(ContextCompat.getColor(it.context, R.color.common_main_disabled_color))
                            }
                        }
                        val forwardButton = requireNotNull((owner as WebImageFragment).binding).forwardButton
                        (forwardButton as ImageView).let {
                            if (view.canGoForward()) {
                                it.setColorFilter(ContextCompat.getColor(it.context, R.color.common_main_text_color))
                            } else {
                                it.setColorFilter(ContextCompat.getColor(it.context, R.color.common_main_disabled_color))
                            }
                        }
                    } catch (_: Throwable) {
                    }
                }
                return
            }
            3 -> {
                J_2.F("FacebookSDK.WebDialog", "Webview loading URL: ".plus(s))
                super.onPageStarted(view, s, bitmap)
                val authDialog = (owner as P_2)
                if (!authDialog.j) {
                    authDialog.e?.show()
                }
                return
            }
            else -> super.onPageStarted(view, s, bitmap)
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

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (mode) {
            3 -> {
                super.onReceivedSslError(view, handler, error)
                // The SSL error is always cancelled, never proceeded, and then reported with code
                // -11.
                handler.cancel()
                (owner as P_2).e(com.facebook.i_2(null, -11, null))
                return
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
