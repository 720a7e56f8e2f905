package app.viewer

import androidx.lifecycle.MutableLiveData

/**
 * Shop data shared between screens.
 */
object ShopDataHolder {
    /** Emits when the shop data changed, so screens showing purchase state reload. */
    @JvmStatic
    val dataChanged = MutableLiveData<Unit>()
}
