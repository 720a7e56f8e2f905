package app.listeners

import app.db.persistent.observeOnce
import app.viewer.NoticeStore
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityAction's action 12, the login bonus step of the home screen's start queue
 * (DialogQueue type 5): waits for the login-bonus ids the home tab's /torvenor request publishes.
 */
class LoginBonusStep(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        NoticeStore.noticeData.observeOnce(activity, MainActivityCallback(activity, 11))
        return Unit
    }
}
