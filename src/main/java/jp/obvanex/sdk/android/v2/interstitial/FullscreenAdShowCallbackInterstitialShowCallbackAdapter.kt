/*
 * Adapts FullScreenAd show events to an IInterstitialShowCallback. Clicked, closed, opened and
 * failed events are forwarded with the owning Interstitial, failures carry the numeric errorCode,
 * and nothing is forwarded while showCallback is null.
 */
package jp.obvanex.sdk.android.v2.interstitial

import jp.obvanex.sdk.android.v2.errorcode.ErrorCode
import jp.obvanex.sdk.android.v2.fullscreenad.IFullScreenAdShowCallback
import jp.obvanex.sdk.android.v2.rewarddata.RewardData

class FullscreenAdShowCallbackInterstitialShowCallbackAdapter(
    val interstitial: Interstitial
) : IFullScreenAdShowCallback {
    internal var showCallback: IInterstitialShowCallback? = null

    override fun onClicked() {
        showCallback?.clicked(interstitial)
    }

    override fun onClosed() {
        showCallback?.closed(interstitial)
    }

    override fun onError(error: ErrorCode) {
        showCallback?.failed(interstitial, error.errorCode)
    }

    override fun onOpened() {
        showCallback?.opened(interstitial)
    }

    override fun onReward(rewardData: RewardData) {
    }
}
