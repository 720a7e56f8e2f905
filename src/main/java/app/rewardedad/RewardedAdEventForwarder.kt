/*
 * Relays MaxRewardedAd callbacks into a WrapperMaxRewardedAd. Each callback locks the wrapper,
 * logs, updates the state through setState, and then forwards to the wrapper's optional listener.
 * Locking on the wrapper is the same lock loadAd holds while it sets LOADING, so state writes from
 * SDK callbacks and from load requests are serialized. setState cancels the pending load-timeout
 * job for any state other than LOADING, so every callback that sets a state also stops that
 * timeout.
 */
package app.rewardedad

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class RewardedAdEventForwarder(
    private val wrapper: WrapperMaxRewardedAd
) : MaxRewardedAdListener {

    /**
     * Crashlytics breadcrumbs are written only for load success and load failure, the two outcomes
     * of loadAd.
     */
    override fun onAdLoaded(ad: MaxAd) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdLoaded: ad=$ad")
            FirebaseCrashlytics.getInstance().log("MaxRewardedAdListener::onAdLoaded")
            wrapper.setState(State.AVAILABLE)
            wrapper.listener?.onAdLoaded(ad)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdDisplayed: ad=$ad")
            wrapper.setState(State.SHOWING_ADS)
            wrapper.listener?.onAdDisplayed(ad)
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdLoadFailed: error=$error")
            FirebaseCrashlytics.getInstance().log("MaxRewardedAdListener::onAdLoadFailed")
            wrapper.setState(State.LOAD_FAILED)
            wrapper.listener?.onAdLoadFailed(adUnitId, error)
            // The listener is cleared only after a load failure. A new listener must be assigned
            // before the next load to receive further callbacks, while all other callbacks leave
            // it in place.
            wrapper.listener = null
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdDisplayFailed: ad= $ad, error=$error")
            wrapper.setState(State.DISPLAY_FAILED)
            wrapper.listener?.onAdDisplayFailed(ad, error)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdHidden: ad=$ad")
            wrapper.setState(State.HIDDEN)
            wrapper.listener?.onAdHidden(ad)
        }
    }

    /**
     * A click leaves the state unchanged, so it neither changes the state nor cancels the timeout.
     */
    override fun onAdClicked(ad: MaxAd) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onAdClicked: ad=$ad")
            wrapper.listener?.onAdClicked(ad)
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        synchronized(wrapper) {
            Timber.tag(wrapper.tag).d("onUserRewarded: ad=$ad, description=$reward")
            wrapper.setState(State.AWARD_GRANTED)
            wrapper.listener?.onUserRewarded(ad, reward)
        }
    }
}
