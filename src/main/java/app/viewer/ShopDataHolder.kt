package app.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.history.CouponStatus
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.ExecFreeSupportCall
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

/**
 * Shop data shared between screens.
 */
object ShopDataHolder {
    /** Emits when the shop data changed, so screens showing purchase state reload. */
    @JvmStatic
    val dataChanged = MutableLiveData<Unit>()

    /** The last support's popup data; the screen that shows the popup sets it back to null. */
    @JvmStatic
    val resultLiveData = MutableLiveData<SupportPopupData?>()

    /**
     * Supports a title (or one of its episodes) for free when [status] is APPLICABLE, on
     * /support/free: the result is APPLIED once the server took it, and [resultLiveData] gets the
     * popup data. Any other status is the result as it is, with no request.
     */
    @JvmStatic
    fun loadTicketData(status: CouponStatus, titleId: Int, episodeId: Int, magazineCategory: Int, ignoreDialog: Boolean): LiveData<CouponStatus?> {
        val result = MediatorLiveData<CouponStatus?>()
        if (status != CouponStatus.APPLICABLE) {
            result.value = status
            return result
        }
        val request = NetworkManager.request(ExecFreeSupportCall(titleId, episodeId, null) as suspend () -> Any?, { it })
        result.addSource(request) { info ->
            if ((info as LoadingInfo<*>).status != ResultStatus.LOADING) {
                result.removeSource(request)
                val response = info.data as ExecFreeSupportResponse?
                if (info.status == ResultStatus.SUCCESS && response != null) {
                    resultLiveData.value = SupportPopupData(titleId, magazineCategory, response.gainSupportScore, ignoreDialog)
                    result.value = CouponStatus.APPLIED
                } else {
                    result.value = null
                }
            }
        }
        return result
    }
}
