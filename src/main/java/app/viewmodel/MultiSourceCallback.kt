/*
 * Loads one MultiSourceLiveData source pair in two steps. The list step (case 23) receives the
 * pair's magazine list. If the list is non-empty, it observes the pair's second LiveData once,
 * through a new case 22 callback that captures that list. The subscription step (case 22) adds the
 * first magazine with its subscription info to the shared results. Each branch ends by calling
 * onSourceLoaded, so the source is counted whether or not it added a result.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

/**
 * [MultiSourceLiveData]'s source callbacks (MultiCaseLambda cases 22 and 23, moved out of that
 * grab-bag): 23 takes a source pair's magazine list and then waits for its subscription info, 22
 * records the first magazine with that info.
 */
class MultiSourceCallback(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Any caseId other than 22 runs the list step, not only 23.
        when (caseId) {
            22 -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val liveData = receiver as MultiSourceLiveData
                // A non-success status publishes a FAILURE LoadingInfo but does not return, so the
                // data is still read and onSourceLoaded still runs.
                if (loadingInfo.status != ResultStatus.SUCCESS) {
                    liveData.setValue(LoadingInfo<Any?>(ResultStatus.FAILURE, null, ""))
                }
                val subscription = loadingInfo.data as GetSubscriptionInfoResponse?
                if (subscription == null) {
                    // Missing subscription info still counts the source as loaded, with nothing
                    // added to results.
                    MultiSourceLiveData.onSourceLoaded(liveData)
                } else {
                    // capture is the list from the list step, which is non-empty there, so first()
                    // finds a magazine to pair with the subscription.
                    liveData.results.add(Pair((capture as List<*>).first(), subscription))
                    MultiSourceLiveData.onSourceLoaded(liveData)
                }
            }
            else -> {
                val loadingInfo = p1 as LoadingInfo<*>
                val liveData = receiver as MultiSourceLiveData
                if (loadingInfo.status != ResultStatus.SUCCESS) {
                    liveData.setValue(LoadingInfo<Any?>(ResultStatus.FAILURE, null, ""))
                }
                // capture is the source pair here; its second member is the LiveData of the
                // subscription info that the next step waits on.
                val list = loadingInfo.data as List<*>?
                if (list != null && !list.isEmpty()) {
                    ((capture as Pair<*, *>).second as LiveData<*>).observeOnce(
                        MultiSourceCallback(22, liveData, list)
                    )
                } else {
                    // A null or empty list finishes the source at once, without waiting for
                    // subscription info.
                    MultiSourceLiveData.onSourceLoaded(liveData)
                }
            }
        }
    }
}
