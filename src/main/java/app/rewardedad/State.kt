package app.rewardedad

/**
 * Where a [WrapperMaxRewardedAd] stands: set by loadAd, by the MAX callbacks
 * (RewardedAdEventForwarder) and by the load timeout.
 */
enum class State {
    LOADING,
    AVAILABLE,
    LOAD_FAILED,
    TIMED_OUT,
    SHOWING_ADS,
    DISPLAY_FAILED,
    AWARD_GRANTED,
    HIDDEN,
}
