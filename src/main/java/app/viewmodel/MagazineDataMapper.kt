package app.viewmodel

import androidx.arch.core.util.Function
import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import com.calvotor.mage2.generated.model.Magazine

/**
 * The magazine screens' mappings (ResponseMapper cases 0, 1, 5 and 6, moved out of that
 * grab-bag): an issue's subscription info, its first magazine, and the category and issue lists as
 * they come.
 */
class MagazineDataMapper(val type: Int) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? {
        return when (type) {
            0 -> (input as LoadingInfo<*>).data as GetSubscriptionInfoResponse?
            1 -> {
                // Takes the first magazine; an empty list yields null.
                val result = (input as LoadingInfo<*>).data as List<*>?
                result?.firstOrNull() as Magazine?
            }
            5 -> (input as LoadingInfo<*>).data as List<*>?
            6 -> (input as LoadingInfo<*>).data as List<*>?
            else -> throw IllegalArgumentException("type $type")
        }
    }
}
