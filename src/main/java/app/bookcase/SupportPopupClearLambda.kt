/*
 * Clears the pending support popup by setting ShopDataHolder's result LiveData to null. Both
 * callback arguments are ignored.
 */
package app.bookcase

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.viewer.ShopDataHolder
import app.viewer.SupportPopupData
import kotlin.jvm.internal.Lambda

class SupportPopupClearLambda(arity: Int) : Lambda<Unit>(arity), Function2<String, Bundle, Unit> {
    override fun invoke(first: String, second: Bundle) {
        // Clears the pending support popup
        (ShopDataHolder.resultLiveData as MutableLiveData<SupportPopupData?>).value = null
    }

    companion object {
        @JvmField
        val instance = SupportPopupClearLambda(2)
    }
}
