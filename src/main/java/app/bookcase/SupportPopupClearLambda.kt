package app.bookcase

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.viewer.ShopDataHolder
import com.calvotor.mage2.app.SupportPopupData
import kotlin.jvm.internal.Lambda

class SupportPopupClearLambda(arity: Int) : Lambda<Unit>(arity), Function2<String, Bundle, Unit> {
    override fun invoke(first: String, second: Bundle) {
        // Clears the pending support popup
        (ShopDataHolder.supportPopupData as MutableLiveData<SupportPopupData?>).l(null)
    }

    companion object {
        @JvmField
        val instance = SupportPopupClearLambda(2)
    }
}
