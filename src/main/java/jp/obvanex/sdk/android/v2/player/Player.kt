/*
 * Builds a WebView from the context, wraps it in a VideoViewWrapper and a PlayableView, then
 * creates a PlayerEventController with the callback; FullScreenAd reaches the player only through
 * eventController.
 */
package jp.obvanex.sdk.android.v2.player

import android.content.Context
import android.webkit.WebView
import jp.obvanex.sdk.android.v2.advideoview.VideoViewWrapper

class Player(context: Context, callback: IPlayerCallback): IPlayer {
    var webView : WebView? = null
    val eventController : IPlayerEventController
    init {
        val view = WebView(context)
        val videoViewWrapper = VideoViewWrapper(context, view)
        eventController = PlayerEventController(context, callback)
        val playableView = PlayableView(context, view)
    }
}
