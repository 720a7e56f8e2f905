package app.network

import app.data.ViewerCacheStore
import app.data.history.PlanTier
import com.calvotor.mage2.generated.model.ZenteTixResponse
import kotlin.jvm.internal.Lambda

/**
 * Case 4 of [MultiCaseLambda], moved out of that grab-bag: caches a comic viewer response in the
 * viewer data store and returns it converted.
 */
class ResponseHandler(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any?,
    @JvmField val capture: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val viewerResponseData = p1 as ZenteTixResponse
        val store = capture as ViewerCacheStore
        // TRIAL responses are never cached, but they are still converted and returned like
        // any other.
        if (receiver as PlanTier != PlanTier.TRIAL) {
            store.statement[viewerResponseData.comicId] = viewerResponseData
        }
        return ViewerCacheStore.toZenteTixData(store, viewerResponseData)
    }
}
