package startup

import androidx.lifecycle.Observer
import app.listeners.MainActivityAction
import com.calvotor.mage2.app.MageApplication

/**
 * The start-up overlay's observer of [LoadingEvents.finished]: the start has its answer, so the
 * overlay goes (MainActivityAction 4) and [LoadingEvents.released] follows.
 */
class LoadingCompleteObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val activity = MageApplication.instance.activityCallbacks.activity ?: return
        MainActivityAction(activity, 4).invoke()
        LoadingEvents.released.value = value
    }
}
