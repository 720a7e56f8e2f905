package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * Hands the data of each successful request result this LiveData carries to [onEvent] while
 * [owner] is started; loading and failed results pass nothing on.
 */
fun LiveData<out LoadingInfo<*>?>.observeEvents(owner: LifecycleOwner, onEvent: (Any?) -> Unit) {
    observe(owner) { info -> if (info?.status == ResultStatus.SUCCESS) onEvent(info.data) }
}
