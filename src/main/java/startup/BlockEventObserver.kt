package startup

import androidx.lifecycle.Observer
import com.calvotor.mage2.app.MageApplication

/**
 * The bookmark step's observer of [LoadingEvents.released]: once the start-up overlay has gone,
 * back presses count again (a launch still marked as being routed no longer holds them).
 */
class BlockEventObserver : Observer<Any?>, (Any?) -> Unit {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        MageApplication.instance.activityCallbacks.activity?.setBackEnabled(true)
    }

    companion object {
        @JvmField
        val INSTANCE = BlockEventObserver()
    }
}
