/*
 * Wraps a FullScreenAd and, on construction, installs a load adapter carrying the caller's
 * callback as that ad's loadCallback, which load reads, so load outcomes reach the caller tagged
 * with this Interstitial.
 */
package jp.obvanex.sdk.android.v2.interstitial

import jp.obvanex.sdk.android.v2.fullscreenad.FullScreenAd
import jp.obvanex.sdk.android.v2.fullscreenad.IFullScreenAd

public class Interstitial(
    fullScreenAd: FullScreenAd,
    loadCallback: IInterstitialLoadCallback
) {
    val fullScreenAd: IFullScreenAd;
    init {
        this.fullScreenAd = fullScreenAd;
        val adapter = FullscreenAdLoadCallbackInterstitialLoadCallbackAdapter(this);
        adapter.loadCallback = loadCallback;
        fullScreenAd.loadCallback = adapter;
    }

    companion object {

    }
}
