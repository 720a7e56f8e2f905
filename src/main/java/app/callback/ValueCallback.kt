package app.callback

import app.network.LoadingInfo
import app.viewer.LoadingResultDispatcher
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/**
 * Hands a load's final result to a coroutine waiting on [channel] (the data on success, null on
 * failure), as the ticket use waits for the title's ticket record. [kind] 13 is the only form
 * called.
 */
class ValueCallback(
    private val channel: SendChannel<Any?>,
    private val kind: Int,
) : (LoadingInfo<*>) -> Unit {
    override fun invoke(info: LoadingInfo<*>) {
        MageApplication.getInstance().appScope.launch { LoadingResultDispatcher(info, channel).dispatch() }
    }
}
