package app.listeners

import app.db.persistent.observeOnce
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityAction's action 10: the first update dialog asked for through
 * MainActivityEvents.pendingEvent is shown (MainActivityCallback 12, UpdateNoticeDialog).
 */
class UpdateNoticeStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        MainActivityEvents.pendingEvent.observeOnce(activity, MainActivityCallback(activity, 12))
        return Unit
    }
}
