package app.rewardedad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.ads.MaxRewardedAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.extensions.AppUtils

/**
 * MaxRewardedAd wrapper
 *
 * The wrapper adds state and listener support to MaxRewardedAd
 */
class WrapperMaxRewardedAd(activity: Activity, adUnitId: String) {
    val tag = "WrapperMaxRewardedAd [$adUnitId]"
    private val scope = AppUtils.getMageApplication().appScope
    val rewardedAd: MaxRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity)
    /**
     * Stays null until the first loadAd, or until the first callback from rewardedAd.
     */
    var state: State? = null
    var listener: AdListener? = null
    private var job: Job? = null

    init {
        rewardedAd.setListener(RewardedAdEventForwarder(this))
    }

    /**
     * Loads the advertisement
     */
    fun loadAd() {
        synchronized(this) {
            state = State.LOADING
        }

        val handler = Handler(Looper.getMainLooper())
        // Schedule a timeout if there is no response for more than 60 seconds
        job?.cancel()
        // Only one timeout is pending per wrapper, because the previous job is cancelled first. If
        // scope is null, no timeout is scheduled at all.
        job = scope?.launch {
            // 60500 ms is 60.5 seconds, just past the one-minute limit.
            delay(60500L)
            // Posting to the main looper runs the timeout check on the main thread.
            handler.post(LoadTimeoutTask(this@WrapperMaxRewardedAd))
        }
        rewardedAd.loadAd()
    }

    /**
     * Set state and cancel timeout processing when state changes
     */
    @JvmName("changeState")
    fun setState(newState: State) {
        // LOADING keeps the timeout running. Every other state ends the load, so the timeout is
        // cancelled.
        when (newState) {
            State.LOADING -> {}
            else -> {
                if (job?.isCompleted == false) {
                    job?.cancel()
                }
            }
        }
        state = newState
    }

    companion object {
        @Volatile
        var instances = LinkedHashMap<String, WrapperMaxRewardedAd>()
    }
}
