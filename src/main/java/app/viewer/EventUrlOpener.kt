/*
 * Fetches event info for an id pair inside a coroutine, then opens its URL: http and https go to a
 * WebViewFragment, and other schemes go to the application's URL handler. Each branch taken after
 * the request answers sets flag to false.
 */
package app.viewer

import android.net.Uri
import android.os.Bundle
import api.ApiConverters
import api.EventInfoRequest
import callback.ContinuationCallback
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import livedata.LiveDataUtils
import app.network.LoadingInfo
import ui.extensions.AppUtils
import web.UrlResolver
import webview.WebViewFragment

/**
 * Loads the event info for [pair] and opens its URL: web URLs in the in-app web view,
 * anything else through the application's URL handler. Clears [flag] when done.
 */
fun EventUrlOpener(
    pair: Pair<Int, Int>,
    flag: Ref.BooleanRef,
    activity: MainActivity
): suspend CoroutineScope.() -> Unit = {
    val result = suspendCoroutine<LoadingInfo<*>> { continuation ->
        val liveData = EventInfoRepository.api.request(EventInfoRequest(pair.first, pair.second), ApiConverters.eventInfo)
        // The wrapped LiveData is kept in EventInfoRepository.requests before the one-time
        // observer is attached.
        EventInfoRepository.requests.add(LiveDataUtils.toMediator(liveData))
        // The coroutine stays suspended until ContinuationCallback resumes the continuation with a
        // LoadingInfo.
        LiveDataUtils.observeOnce(liveData, ContinuationCallback(continuation, 12))
    }
    val info = result.data as GetEventInfoResponse?
    val flow = info?.flow
    val url = info?.url
    if (flow == null || url == null) {
        // A null response, flow or URL opens nothing.
        flag.element = false
    } else {
        val scheme = Uri.parse(url).scheme
        val isWeb = scheme == "http" || scheme == "https"
        if (!isWeb) {
            // A URL without a scheme is resolved with external set to true.
            val external = !(scheme != null && k9.i_2.D0(scheme, '#'))
            val handler = AppUtils.application().urlHandler
            val resolved = UrlResolver.resolve(url, external)
            handler.open(activity, resolved)
            flag.element = false
        } else {
            // Web URLs are always resolved with external set to true and shown with header and
            // footer visible.
            val resolved = UrlResolver.resolve(url, true)
            val bundle = Bundle()
            bundle.putString("url", resolved)
            bundle.putBoolean("footerInvisible", false)
            bundle.putBoolean("headerInvisible", false)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            Navigation.showFragment(activity, fragment, false, 6)
            flag.element = false
        }
    }
}
