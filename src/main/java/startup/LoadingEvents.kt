package startup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.network.ResultStatus
import com.calvotor.mage2.app.MageApplication

/**
 * The start's loading as MainActivity's start-up overlay follows it (MainActivityAction 5): the
 * start's state machine reports LOADING while it checks the version and loads the user, then
 * SUCCESS or FAILURE. [released] follows once the overlay has gone.
 */
object LoadingEvents {
    private val status = MageApplication.instance.activityCallbacks.statusLive

    val started = MediatorLiveData<Any?>().apply { addSource(status) { if (it == ResultStatus.LOADING) value = it } }

    val finished = MediatorLiveData<Any?>().apply { addSource(status) { if (it != null && it != ResultStatus.LOADING) value = it } }

    val released = MutableLiveData<Any?>()
}
