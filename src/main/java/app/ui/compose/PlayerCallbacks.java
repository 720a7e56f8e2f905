/*
 * Bridge whose two @JavascriptInterface methods let page script report player events. An error
 * runs onError; readiness runs onReady and then sets readyState to true.
 */
package app.ui.compose;

import android.webkit.JavascriptInterface;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class PlayerCallbacks {
    public final Function0 onError;
    public final Function0 onReady;
    public final MutableState readyState;

    public PlayerCallbacks(Function0 onError, Function0 onReady, MutableState readyState) {
        this.onError = onError;
        this.onReady = onReady;
        this.readyState = readyState;
    }

    @JavascriptInterface
    public final void onPlayerError() {
        this.onError.invoke();
    }

    @JavascriptInterface
    public final void onPlayerReady() {
        this.onReady.invoke();
        // Set only after onReady returns, so an exception there leaves readyState unchanged.
        this.readyState.setValue(Boolean.TRUE);
    }
}
