/*
 * Does the same event-to-state forwarding as MiniGameAdGuard, but to a given MiniGameController
 * and with no null check. attach() builds it with the activity's miniGameController() as
 * controller and itself as owner. Readiness is therefore checked on the owner's ad while events
 * may go to another controller.
 */
package app.minigame

import app.rewardedad.AdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

/**
 * 広告イベントを MiniGameController に伝えるリスナー
 */
class MiniGameAdListener(
    val controller: MiniGameController,
    val owner: MiniGameController
) : AdListener {

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) =
        controller.onMovieStateChanged(6, error.code)

    override fun onAdLoaded(ad: MaxAd) {
        // A load event is dropped silently when the owner's ad is not ready.
        if (owner.adManager.rewardedAd.isReady) {
            controller.onMovieStateChanged(2, null)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) =
        controller.onMovieStateChanged(7, null)

    override fun onAdClicked(ad: MaxAd) =
        controller.onMovieStateChanged(5, null)

    override fun onAdDisplayed(ad: MaxAd) =
        controller.onMovieStateChanged(3, null)

    override fun onAdHidden(ad: MaxAd) =
        controller.onMovieStateChanged(4, null)

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) =
        controller.onMovieStateChanged(8, null)

    override fun onMiniGameError() =
        controller.onMovieStateChanged(1, -13002)

}
