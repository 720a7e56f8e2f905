package app.ui.viewer

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxAdView

/**
 * The ad view's Amazon bid: whatever the bid's outcome, the MAX ad view then loads its banner.
 */
class BannerBidCallback(private val adView: MaxAdView) : DTBAdCallback {
    override fun onSuccess(response: DTBAdResponse) {
        adView.loadAd()
    }

    override fun onFailure(error: AdError) {
        adView.loadAd()
    }
}
