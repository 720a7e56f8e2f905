/*
 * Forwards each ad and mini-game event to the shared MovieStateHandler.instance as a numeric movie
 * state, with the MaxError code for load failures and -13002 for mini-game errors. Every handler
 * throws if that instance is null, so it must be assigned before the ad can fire events. The one
 * exception is onAdLoaded when the controller's ad is not ready, since it then returns without
 * reading instance.
 */
package app.minigame

import app.rewardedad.AdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

/**
 * 広告イベントを MovieStateHandler.instance に伝えるリスナー
 */
class MiniGameAdGuard(
    val controller: MovieStateHandler
) : AdListener {

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Reading the volatile field once into a local means the null check and the call use the
        // same handler even if instance is reassigned in between.
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(6, error.code)
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Readiness comes from the constructor's controller while the event goes to
        // MovieStateHandler.instance, so these may be two different handlers.
        if (controller.adManager.rewardedAd.isReady) {
            val instance = MovieStateHandler.instance
            if (instance == null) {
                throw Exception("Error Instance is not initialized.")
            } else {
                instance.onMovieStateChanged(2, null)
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(7, null)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(5, null)
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(3, null)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(4, null)
        }
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            checked.onMovieStateChanged(8, null)
        }
    }

    override fun onMiniGameError() {
        val checked = MovieStateHandler.instance
        if (checked == null) {
            throw Exception("Error Instance is not initialized.")
        } else {
            // -13002 stands as the error code because this event carries no MaxError.
            checked.onMovieStateChanged(1, (-13002))
        }
    }
}
