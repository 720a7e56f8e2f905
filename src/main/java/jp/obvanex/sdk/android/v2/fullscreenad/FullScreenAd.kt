/*
 * Drives one full-screen ad through load and show. load checks the zone id and the network, builds
 * a Player and points its event controller's web view at the ad page; show starts the ad in that
 * page and launches an activity to display it. Both steps report failures through onError, which
 * routes each code to the load or show callback. State lives in the loaded and shown flags and in
 * the lateinit player and loadCallback, so loadCallback must be set before load, load must run
 * before show, and show succeeds only once.
 */
package jp.obvanex.sdk.android.v2.fullscreenad

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import holder.EnumUtils
import java.net.URL
import jp.obvanex.sdk.android.v2.AdActivity
import jp.obvanex.sdk.android.v2.PlayableActivity
import jp.obvanex.sdk.android.v2.errorcode.ErrorCode
import jp.obvanex.sdk.android.v2.player.IPlayer
import jp.obvanex.sdk.android.v2.player.IPlayerCallback
import jp.obvanex.sdk.android.v2.player.Player
import jp.obvanex.sdk.android.v2.player.PlayerEventController
import jp.obvanex.sdk.android.v2.player.PlayeverEventControllerStatus
import jp.obvanex.sdk.android.v2.request.MaioRequest

class FullScreenAd(
    request: MaioRequest,
) : IFullScreenAd, IPlayerCallback {
    init {
        val url = "https://res-creatives.adserver.example/ad/v1/platform/android/android.html"
        URL(url)
    }
    /**
     * Set by load; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: IPlayer
    lateinit var loadCallback : IFullScreenAdLoadCallback
    /**
     * Stays null until show stores the caller's callback, so show-range errors before that fall
     * back to loadCallback.
     */
    var showCallback : IFullScreenAdShowCallback? = null
    var loaded = false
    var shown = false

    /**
     * Routes by code range. 10000..19999 always go to loadCallback, and 20000..29999 go to
     * showCallback when it is set. Code 0 goes to loadCallback before loading, then to
     * showCallback (if any) until shown. Everything else goes to loadCallback. For example, 20005
     * with no showCallback is not 0, so it lands in the final branch and reaches loadCallback.
     */
    fun onError(code: ErrorCode) {
        when (code.errorCode) {
            in 10000..19999 -> {
                loadCallback.onError(code)
            }
            else -> {
                // Show errors go to the show callback when one is set
                if (code.errorCode in 20000..29999) {
                    val callback = showCallback
                    if (callback != null) {
                        callback.onError(code)
                        return
                    }
                }
                if (!loaded && code.errorCode == 0) {
                    loadCallback.onError(code)
                }
                else if (!shown && code.errorCode == 0) {
                    showCallback?.onError(code)
                }
                else {
                    loadCallback.onError(code)
                }
            }
        }
    }

    /**
     * Returns early with zoneNotFound for an empty zoneId and with noNetwork when no usable
     * transport exists; otherwise it only starts the page load.
     */
    fun load(context: Context, request: MaioRequest) {
        if (request.zoneId.isEmpty()) {
            onError(ErrorCode.zoneNotFound)
            return
        }
        // check network
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only for an active network whose capabilities include Wi-Fi, cellular or Ethernet
        // transport; a missing network or missing capabilities yields false through the elvis.
        val networkReady = cm.activeNetwork?.let { net ->
            cm.getNetworkCapabilities(net)?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } ?: false
        if (!networkReady) {
            onError(ErrorCode.noNetwork);
            return
        }
        player = Player(context, this)

        // Fails early when no load callback has been set
        loadCallback
        // The casts assume player is a Player whose controller is a PlayerEventController; any
        // other type throws ClassCastException.
        val eventController = (player as Player).eventController as PlayerEventController
        eventController.status = PlayeverEventControllerStatus.Loading
        val web = eventController.web
        // JavaScript must be enabled for the page script and for the startAd call that show
        // evaluates later.
        web.settings.javaScriptEnabled = true
        web.settings.javaScriptCanOpenWindowsAutomatically = true
        // ARGB color 0 is fully transparent, so whatever lies behind the WebView shows through.
        web.setBackgroundColor(0)
        web.settings.domStorageEnabled = true
        web.loadUrl("https://res-creatives.adserver.example/ad/v1/platform/android/android.html")
        // Installs the WebChromeClient and WebViewClient of the ad page
        eventController.webViewCallbacks(web, request)
    }

    /**
     * Stores the callback before any check, so errors raised here can reach it. A not-loaded ad
     * fails with notReadyYet, and a second call fails with alreadyShown.
     */
    fun show(context: Context, showCallback: IFullScreenAdShowCallback) {
        this.showCallback = showCallback
        if (!loaded) {
            onError(ErrorCode.notReadyYet);
            return
        }
        if (shown) {
            onError(ErrorCode.alreadyShown);
            return
        }
        val eventController = (player as Player).eventController as PlayerEventController
        eventController.showCallback = showCallback
        eventController.eventTracker.start()
        val web = eventController.web
        // Both handlers are attached before startAd is evaluated in the page.
        PlayerEventController.attach(web, eventController.videoEventHandler)
        PlayerEventController.attach(web, eventController.adEventHandler)
        web.evaluateJavascript("window.miraibox.startAd()") {}
        val contextWrapper = eventController.contextWrapper
        val closeButtonView = eventController.closeButtonView
        val controllerContext = eventController.context
        // Views reach the activity through static fields of EnumUtils, since Intent extras cannot
        // hold View objects. The playable path passes playableView, and the other path passes
        // videoViewWrapper.
        if (eventController.isPlayable) {
            val intent = Intent(controllerContext, PlayableActivity::class.java)
            // NEW_TASK lets startActivity work even when controllerContext is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            EnumUtils.webView = web
            EnumUtils.playableView = eventController.playableView
            EnumUtils.closeButtonView = closeButtonView
            EnumUtils.context = contextWrapper
            startActivityWithBrandSafety(controllerContext, intent)
        } else {
            val intent = Intent(controllerContext, AdActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            EnumUtils.webView = web
            EnumUtils.context = contextWrapper
            EnumUtils.videoViewWrapper = eventController.videoViewWrapper
            EnumUtils.closeButtonView = closeButtonView
            startActivityWithBrandSafety(controllerContext, intent)
        }
        // Set after the launch is requested; any later call then fails with alreadyShown.
        shown = true
    }

    companion object {
        @JvmStatic
        fun startActivityWithBrandSafety(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "jp.obvanex.sdk.android")
            context.startActivity(intent)
        }
    }
}
