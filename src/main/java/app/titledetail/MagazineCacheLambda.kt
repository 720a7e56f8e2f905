package app.titledetail

import app.cache.MagazineListManager
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.Magazine
import kotlin.jvm.internal.Lambda

/**
 * The last case (29) of [SwitchLambda], moved out of that grab-bag: stores the response's first
 * magazine in the magazine list cache under its id and returns it.
 */
class MagazineCacheLambda(val capturedValue: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        val response = obj as GetMagazineListResponse
        val first = response.magazineList.firstOrNull() as Magazine? ?: return null
        val cache = capturedValue as MagazineListManager
        (cache.secondaryRef as LinkedHashMap<Any?, Any?>).put(first.magazineId, first)
        return response.magazineList.firstOrNull() as Magazine?
    }
}
