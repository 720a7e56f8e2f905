package app.ui.compose

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * The title page's movie banner player: a web view with YouTube's iframe player for [videoId],
 * muted and playing on load; the banner's mute button calls the page's `player`. The page reports
 * to the app through the "Android" interface, whose calls run on the main thread.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class YoutubeWebView(
    context: Context,
    videoId: String,
    webViewState: MutableState<WebView?>,
    onPlayerError: () -> Unit,
    onPlayerReady: () -> Unit,
) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        val main = Handler(Looper.getMainLooper())
        addJavascriptInterface(object {
            @JavascriptInterface
            fun onPlayerReady() {
                main.post(onPlayerReady)
            }

            @JavascriptInterface
            fun onPlayerError() {
                main.post(onPlayerError)
            }
        }, "Android")
        webViewState.value = this
        val page = """
            <html><body style="margin:0px;padding:0px;"><div id="player"></div><script>
            var player;
            function onYouTubeIframeAPIReady() {
                player = new YT.Player('player', {width: '100%', height: '100%', videoId: '$videoId',
                    playerVars: {autoplay: 1, mute: 1, rel: 0, fs: 0, controls: 0},
                    events: {onReady: function(e) { window.Android.onPlayerReady(); e.target.playVideo(); },
                             onError: function(e) { window.Android.onPlayerError(); }}});
            }
            </script><script src="https://www.youtube.com/iframe_api"></script></body></html>
        """.trimIndent()
        loadDataWithBaseURL("https://www.youtube.com", page, "text/html", "utf-8", null)
    }
}
