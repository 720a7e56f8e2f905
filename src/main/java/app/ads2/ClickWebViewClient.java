/*
 * Routes every page navigation, and every resource load under the SDK's click prefix, to
 * AdClickListener with the stored jump mode.
 */
package app.ads2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amoad.AMoAdView;

public final class ClickWebViewClient extends WebViewClient {
    public final AMoAdView adView;
    public final boolean jumpMode;

    public ClickWebViewClient(AMoAdView adView, boolean z) {
        this.adView = adView;
        jumpMode = z;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        // A click-prefix resource stops the page load and is handled as an ad click.
        if (str != null && str.startsWith("https://d.amoad.com/click/")) {
            webView.stopLoading();
            new AdClickListener(adView, str, jumpMode).onClick(webView);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        new AdClickListener(adView, str, jumpMode).onClick(webView);
        // Returning true keeps the WebView from loading the URL itself.
        return true;
    }
}
