/*
 * Adapts FullScreenAd load events to an IInterstitialLoadCallback, passing the owning Interstitial
 * and, on failure, the numeric errorCode. While loadCallback is null, both events are dropped.
 */
package jp.obvanex.sdk.android.v2.interstitial

import jp.obvanex.sdk.android.v2.errorcode.ErrorCode
import jp.obvanex.sdk.android.v2.fullscreenad.IFullScreenAdLoadCallback

class FullscreenAdLoadCallbackInterstitialLoadCallbackAdapter(
    val interstitial: Interstitial
) : IFullScreenAdLoadCallback {
    internal var loadCallback: IInterstitialLoadCallback? = null

    override fun onError(error: ErrorCode) {
        loadCallback?.failed(interstitial, error.errorCode)
    }

    override fun onLoaded() {
        loadCallback?.loaded(interstitial)
    }
}
