/*
 * Two callbacks, chosen by caseIndex. Case 0 waits until the clearing step held in a mediator is
 * no longer loading, then detaches it. It runs ClearCacheAction on the IO dispatcher and forwards
 * that action's LiveData through the same mediator. Case 1 formats the point total, the
 * purchased-title count and the ticket total, and passes the three strings to the function held in
 * second.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.imagecache.ClearCacheAction
import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetPointResponse
import java.text.NumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The settings screen's callbacks (ResultHandler cases 0 and 1, moved out of that grab-bag): 0
 * goes on from the first clearing step to the image cache's, 1 words the account's points,
 * purchased titles and tickets for the deletion confirmation.
 */
@Suppress("UNCHECKED_CAST")
class SettingsResultHandler(
        @JvmField val caseIndex: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                val result = value as LoadingInfo<*>
                // LOADING emissions are ignored, so the image cache is cleared only after the
                // first step has ended, whether it succeeded or failed. Removing the source stops
                // later emissions from starting it again.
                if (result.status != ResultStatus.LOADING) {
                    val source = second as LiveData<Any?>
                    val mediator = first as MediatorLiveData<Any?>
                    mediator.removeSource(source)
                    val applicationContext = MageApplication.mageApplication.applicationContext
                    // This LiveData is created empty and ClearCacheAction receives it as its
                    // result holder. The mediator gets nothing new until a value is put into it.
                    val loadingLiveData = MutableLiveData<Any?>()
                    MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
                            ClearCacheAction(applicationContext, loadingLiveData as MutableLiveData<LoadingInfo<Unit>>).run()
                    }
                    // The mediator then forwards each of the clearing action's values as its own,
                    // so its observers see this step's status.
                    mediator.addSource(loadingLiveData) { mediator.value = it }
                }
            }
            1 -> {
                // If the response has no data, the case ends here and the callback is never
                // invoked.
                val pointResponse = (value as LoadingInfo<*>).data as GetPointResponse? ?: return
                // A missing purchased-title count shows as 0.
                val num = pointResponse.paidTitleNum ?: 0
                val point = pointResponse.point
                val ticket = pointResponse.ticket
                first as PointShopViewModel
                val pointFormat = MageApplication.mageApplication.resources.getString(R.string.point_shop_own_point_format)
                val purchasedFormat = MageApplication.mageApplication.resources.getString(R.string.point_shop_purchased_title_format)
                val ticketFormat = MageApplication.mageApplication.resources.getString(R.string.point_shop_own_ticket_format)
                val freePoint = point.freePoint
                // Paid and free points are added before formatting, and the default locale's
                // grouping is used. For example, 1200 paid plus 300 free gives "1,500" in an
                // English locale.
                val pointText = String.format(
                        pointFormat,
                        NumberFormat.getNumberInstance().format(point.paidPoint + freePoint)
                )
                val purchasedText = String.format(
                        purchasedFormat,
                        NumberFormat.getNumberInstance().format(num)
                )
                val ticketText = String.format(
                        ticketFormat,
                        NumberFormat.getNumberInstance().format(ticket.totalNum)
                )
                (second as Function3<String, String, String, Any?>)
                        .invoke(pointText, purchasedText, ticketText)
            }
        }
    }
}
