/*
 * Routes WebView callbacks by kind between two setups. With kind 0, host is used as a Context and
 * payload as a no-argument callback. Kind 1, and in the error and URL paths any non-zero kind,
 * treats host as a GachaFragment and payload as the minigame start response. Page-finish events
 * feed analytics, and load errors either switch the fragment to its error view or run the
 * callback. Intercepted URLs either finish the lottery minigame through NetworkManager or open
 * video links in another activity. If kind does not match the types of host and payload, the casts
 * throw ClassCastException.
 */
package app.ui.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.safedk.android.utils.Logger
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import analytics.AnalyticsEvent
import app.db.persistent.toMediatorLiveData
import app.gacha.ui.GachaFragment
import app.gacha.ui.LotteryLoadingCallback
import app.network.NetworkManager
import app.repository.FinishLotteryMinigameCall
import app.repository.ResponseMapper5
import app.ui.support.observeLiveData

/**
 * kind picks the branch in each override. host and payload are kept untyped and cast only when
 * used, so a caller must pair them with the kind it passes.
 */
class CampaignWebViewClient(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val payload: Any?,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        // Only kind 1 sends analytics, but every kind still reaches the superclass call; for
        // example, kind 0 runs only super.
        if (kind != 1) {
            super.onPageFinished(view, url)
            return
        }
        super.onPageFinished(view, url)

        // Track GACHA_TOP together with the current gacha id.
        val eventName = AnalyticsEvent.GACHA_TOP
        // The gacha id is read when the page finishes, so it reflects the fragment's state at that
        // moment, not when the client was built.
        val fragment = host as GachaFragment
        val gachaId = fragment.getGachaId()
        val pairs = arrayOf(Pair("gacha", gachaId))
        val map = mapOf(*pairs)
        fragment.trackEvent(eventName, map)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Non-zero kinds show the fragment's error view and skip the superclass. Kind 0 calls
        // super and then runs payload as a Function0, so it needs a callback there.
        if (kind != 0) {
            val fragment = host as GachaFragment
            fragment.showErrorView()
            return
        }
        super.onReceivedError(view, request, error)
        val callback = payload as Function0<*>
        callback.invoke()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        // Only kind 1 passes HTTP errors to the fragment, and it passes only the request, not the
        // response; other kinds defer to the superclass.
        if (kind == 1) {
            val fragment = host as GachaFragment
            fragment.handleRequestError(request)
            return
        }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Returning true keeps the WebView from loading the URL itself; returning false lets it load
     * normally.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        if (kind != 0) {
            // For non-zero kinds, only the fixed end-of-gacha URI is intercepted, compared as a
            // whole Uri. Any other URL falls through to the superclass at the end of this branch.
            val targetUri = Uri.parse("exampleapp://gacha_end.example")

            if (request!!.url == targetUri) {
                val response = payload as LotteryCampaignMinigameStartResponse
                val rewardId = response.reward.id
                val fragment = host as GachaFragment

                // Reward id 0 with type 0 only closes; any other reward finishes the minigame.
                if (rewardId == 0) {
                    val rewardObj = response.reward
                    if (rewardObj.type == 0) {
                        val controller = fragment.interaction
                        if (controller != null) {
                            controller.close()
                        }
                        return true
                    }
                }

                // Any reward except id 0 with type 0 reaches this point, for example id 0 with
                // type 1, or id 5 with any type. gachaViewModel must be set.
                val viewModel = fragment.gachaViewModel!!
                val gachaId = fragment.getGachaId()
                val rewardIdOfInterest = response.reward.id
                // Sends the finish call with the gacha id and reward id, with null as the third
                // argument, and maps the reply with ResponseMapper5.lotteryMinigameFinish.
                val finishResult = NetworkManager.request(
                    FinishLotteryMinigameCall(
                        gachaId,
                        rewardIdOfInterest,
                        null,
                    ) as suspend () -> Any?,
                    ResponseMapper5.lotteryMinigameFinish,
                )
                // The same result feeds both the view model's sessionSource, through a mediator,
                // and the fragment's loading callback below, so both see a single request.
                val mediator = finishResult.toMediatorLiveData()
                viewModel.sessionSource.observe(mediator)

                // Observe the result for the lifetime of the fragment's view.
                val ownerLifecycle = fragment.viewLifecycleOwner
                finishResult.observeLiveData(
                    ownerLifecycle,
                    LotteryLoadingCallback(fragment, 0),
                )
                // The URI is handled here, so the WebView does not navigate to it.
                return true
            }

            return super.shouldOverrideUrlLoading(view, request)
        }

        // Kind 0 matches by case-sensitive substring anywhere in the URL, so a query parameter
        // that contains one of these hosts also matches.
        val targetUrl = request?.url.toString()
        val hasYoutubeHost = targetUrl.contains("youtube.com", false) ||
            targetUrl.contains("youtu.be", false)

        if (hasYoutubeHost) {
            val videoUri = Uri.parse(targetUrl)
            // The link goes out as ACTION_VIEW, and the WebView is told the URL is handled even if
            // no activity can take it.
            val context = host as Context
            startActivitySafely(context, Intent(Intent.ACTION_VIEW, videoUri))
            return true
        }
        // Every other URL loads inside the WebView.
        return false
    }

    companion object {

        /**
         * A null intent does nothing. ActivityNotFoundException is caught and logged, so a link
         * that no app can open does not crash the caller.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // This log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            try {
                context.startActivity(intent);
            } catch (e: ActivityNotFoundException) {
                Logger.d("No activity found to handle intent");
            }
        }
    }
}
