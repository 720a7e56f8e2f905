/*
 * Forwards a LoadingInfo outcome to the channel. It sends null on FAILURE and the data on SUCCESS,
 * and sends nothing for any other status, so a receiver keeps waiting.
 */
package app.viewer

import app.network.LoadingInfo
import app.network.ResultStatus
import kotlinx.coroutines.channels.SendChannel

class LoadingResultDispatcher(
    private val loadingInfo: LoadingInfo<*>,
    private val channel: SendChannel<Any?>
) {

    suspend fun dispatch() {
        when (loadingInfo.status) {
            ResultStatus.FAILURE -> channel.send(null)
            ResultStatus.SUCCESS -> channel.send(loadingInfo.data)
            else -> Unit
        }
    }
}
