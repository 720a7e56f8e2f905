package app.repository

import androidx.lifecycle.LiveData
import app.data.history.PlanType
import app.db.persistent.switchMap
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse
import component.Callback

/**
 * The magazine repository that AppComponent hands out (ValueSupplier's selector 11) and clears
 * with the others. The calls the magazine screens make on it come with those screens.
 */
class MagazineRepository : Callback {

    override fun clear() {
    }

    /**
     * A magazine's subscription information (GET /subscription, the subscription link's status),
     * once loaded; a failure passes nothing on.
     */
    fun fetchSubscriptionStatus(magazineCategoryId: Int, planType: PlanType): LiveData<GetSubscriptionInfoResponse> =
        MageApplication.instance.analyticsTracker.loadingStateHolder.getPassLive(magazineCategoryId, planType)
            .switchMap { it as GetSubscriptionInfoResponse }
}
