package app.rewardedad

/**
 * The load timeout of a [WrapperMaxRewardedAd], posted to the main thread by its loadAd.
 */
internal class LoadTimeoutTask(
    private val payload: Any
): Runnable {
    override fun run() {
        val instance = payload as WrapperMaxRewardedAd
        synchronized(instance) {
            // Still loading when the timeout fires: give up on this load
            when (instance.state) {
                // Only a load still in progress times out. If a callback has already moved
                // the state on, the task does nothing.
                State.LOADING -> {
                    // The state is assigned directly instead of through setState, because
                    // the job that would be cancelled is the one that posted this task.
                    instance.state = State.TIMED_OUT
                    instance.listener?.onLoadTimeout()
                    // Clearing the listener means a load result arriving after the timeout
                    // reaches no listener.
                    instance.listener = null
                }
                else -> {}
            }
        }
    }
}
