package app.rewardedad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

/**
 * What a [WrapperMaxRewardedAd] tells its listener: the MAX rewarded-ad callbacks, passed on by
 * RewardedAdEventForwarder, plus the wrapper's load timeout and the mini game's own error.
 */
interface AdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
    fun onMiniGameError()

    /** No load result came within the wrapper's timeout; the listener is dropped after this. */
    fun onLoadTimeout() = onMiniGameError()
}
