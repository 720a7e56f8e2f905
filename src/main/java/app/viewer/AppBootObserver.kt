package app.viewer

import app.network.LoadingInfo
import app.network.ResultStatus

/**
 * Receives the final /app/boot result for [owner]: the response goes to AppStartCallback kind
 * [kind], a failure to its error branch as an exception carrying the response body.
 */
class AppBootObserver(private val owner: ViewerState, private val kind: Int) : (LoadingInfo<*>) -> Unit {
    override fun invoke(result: LoadingInfo<*>) {
        if (result.status == ResultStatus.SUCCESS) {
            AppStartCallback(owner, kind).invoke(result.data)
        } else {
            AppStartCallback(owner, 2).invoke(Exception(result.message))
        }
    }
}
