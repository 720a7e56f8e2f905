/*
 * Routes WebView callbacks by mode number: mode 0 serves the image web page fragment, mode 4 sends
 * every link to an outside app, and every other mode gets the default WebViewClient behaviour. In
 * mode 0, link loading sorts each request by the current page, substring markers and URI scheme.
 * The outcomes are: open externally, pop the fragment, start an image download, hand off to the ad
 * tracker, or let the WebView load it. Page start and finish update the back and forward button
 * tints and report a page view. startActivitySafely is the shared exit for every external intent.
 */
package app.webview


import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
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

import com.safedk.android.utils.Logger
import com.calvotor.mage2.R


import io.karte.android.tracking.Tracker

import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import app.db.persistent.log
import ui.extensions.AppUtils as MageAppUtils

/**
 * One client serves several owners. mode picks the behaviour, and owner is cast to what that mode
 * expects: 0 WebImageFragment, 4 a Context (modes 1, 2 and 3 are HistoryWebViewClient,
 * AdWebViewClient and AuthDialogWebViewClient). An owner of the
 * wrong type throws ClassCastException at the first cast.
 */
class WebViewClientDelegate(val owner: Any, val mode: Int) : WebViewClient() {

    /**
     * Every mode takes the default handling here.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        when (mode) {
            else -> super.onReceivedError(view, request, error)
        }
    }

    /**
     * Returns true when this client consumed the request and false when the WebView should load it
     * itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val owner = this.owner
        when (mode) {
            0 -> {
                // url is the page currently shown and link is the one being requested; both are
                // tested by substring, so a marker anywhere in the string matches.
                val url = view.url
                val link = request.getUrl().toString()
                val fragment = owner as WebImageFragment
                // From the privacy page, links to the listed publisher hosts open in an outside
                // app instead of inside the WebView.
                if (url != null && url.contains("privacy/index.html") && (link.contains("publisher-jp.example") || link.contains("publisher-net.example"))) {
                    startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", request.getUrl()))
                } else if (!link.contains("noahweb.noahapps.jp/adredirect") && !link.contains("api-dev.noahweb2.pj-noah.com/adredirect") && !link.contains("publisher-com.example") && !link.contains("mailto")) {
                    if (link.contains("noahweb_close")) {
                        // The close marker removes this fragment from the back stack, and the link
                        // itself is not loaded.
                        fragment.getParentFragmentManager().popBackStack()
                    } else {
                        val scheme = request.url.scheme
                        // A null scheme, as for a relative URI string, skips the when and reaches
                        // the default handling below.
                        if (scheme != null) {
                            when (scheme) {
                                "http", "https" -> return false
                                "#http", "#https" -> {
                                }
                                "unity" -> {
                                    // Drop the "unity:" prefix to get the JSON payload
                                    val substring = request.url.toString().substring(6)
                                    try {
                                        // The JSON after the scheme prefix supplies imagePath for
                                        // the fragment's download, e.g.
                                        // unity:{"imagePath":"a.png"} downloads a.png. Malformed
                                        // JSON or a missing key is logged, and the link is still
                                        // consumed.
                                        fragment.downloadImage(Uri.parse(JSONObject(substring).getString("imagePath")))
                                    } catch (e: JSONException) {
                                        log(Log.WARN, "WebView", e.message + " ")
                                    }
                                    return true
                                }
                                "magazinepocket" -> {
                                    // Links with this scheme go to the ad tracker with the
                                    // fragment's context and are never loaded in the WebView.
                                    MageAppUtils.getMageApplication().adTracker.dispatch(fragment.requireContext(), request.url)
                                    return true
                                }
                                else -> return super.shouldOverrideUrlLoading(view, request)
                            }
                            // Strip the leading '#' characters and open the rest externally
                            val rawUrl = request.url.toString()
                            // Skips every leading '#', so "##https:x" becomes "https:x". A URL
                            // made only of '#' leaves externalUrl empty.
                            var i = 0
                            var externalUrl: String
                            while (true) {
                                if (i >= rawUrl.length) {
                                    externalUrl = "";
                                    break
                                } else if (rawUrl.get(i) != '#') {
                                    externalUrl = rawUrl.substring(i)
                                    break
                                } else {
                                    i++
                                }
                            }
                            // Only the '#http' and '#https' schemes reach this point, because
                            // every other scheme returns inside the when.
                            startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", Uri.parse(externalUrl)))
                            return true
                        }
                        // Reached only when scheme is null.
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                } else {
                    // Redirect, publisher and mailto links open externally rather than in the
                    // WebView.
                    startActivitySafely(fragment.requireContext(), Intent("android.intent.action.VIEW", request.getUrl()))
                }
                // Every mode-0 path that has not returned already, including the close case,
                // consumes the link.
                return true
            }
            4 -> {
                // owner must be a Context here; every request opens externally and nothing loads
                // in the WebView.
                startActivitySafely(owner as Context, Intent("android.intent.action.VIEW", request.getUrl()))
                return true
            }
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * This older error overload also takes the default in every mode.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        val description1 = description
        when (mode) {
            else -> super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    /**
     * Only the request-based overload above routes by mode; this string form always takes the
     * default, so none of the mode-0 link rules apply when it is the one called.
     */
    override fun shouldOverrideUrlLoading(view: WebView, s: String): Boolean {
        val owner = this.owner
        when (mode) {
            else -> return super.shouldOverrideUrlLoading(view, s)
        }
    }

    /**
     * Every mode takes the default handling here.
     */
    override fun onLoadResource(view: WebView, s: String?) {
        when (mode) {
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
                        // Reports a page view with the page title and the URL, using "-" when the
                        // URL is null; tracker failures are swallowed so they cannot disturb page
                        // loading.
                        Tracker.view("webview", view.title, mapOf("url" to (s ?: "-")))
                    } catch (_: Throwable) {
                    }
                }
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
                        // If binding is null, requireNotNull throws, and the catch below skips
                        // both tint updates.
                        val binding = requireNotNull((owner as WebImageFragment).binding)
                        (binding.backButton as ImageView).let {
                            // The back button gets the main text color when the history allows
                            // going back, and the disabled color otherwise; the forward button
                            // follows the same rule.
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
            else -> super.onPageStarted(view, s, bitmap)
        }
    }

    /**
     * HTTP errors get the default handling in every mode.
     */
    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, response: WebResourceResponse) {
        when (mode) {
            else -> super.onReceivedHttpError(view, request, response)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // SSL errors get the default handling in every mode, which cancels the load.
        when (mode) {
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The fixed trace line is written before every launch attempt, even when the intent is
            // null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // ActivityNotFoundException, thrown when no installed app handles the intent, is
            // logged at WARN and swallowed; any other exception reaches the caller.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                log(Log.WARN, "WebView", e.message + " ")
            }
        }
    }
}
