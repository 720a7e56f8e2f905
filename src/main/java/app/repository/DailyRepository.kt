package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.Ticket

/**
 * The user's premium tickets for the day's ticket check (MainActivityAction's action 11), from
 * /account/point. Reading [result] loads them unless they are loaded already.
 */
class DailyRepository {
    private val ticket = MediatorLiveData<Ticket?>()
    private var loaded = false

    val result: LiveData<Ticket?>
        get() {
            if (!loaded) {
                loaded = true
                val response = NetworkManager.request(GetPointCall(1, null) as suspend () -> Any?, ResponseMapper2.pointIdentity as (Any?) -> Any?)
                ticket.addSource(response) {
                    when (it.status) {
                        ResultStatus.LOADING -> {}
                        else -> {
                            ticket.removeSource(response)
                            // A failed load holds no ticket, so nothing is due.
                            ticket.value = (it.data as GetPointResponse?)?.ticket ?: Ticket(emptyArray(), 0)
                        }
                    }
                }
            }
            return ticket
        }

    fun reset() {
        ticket.value = null
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }
}
