/*
 * Turns the published login-bonus id list into dialogs. An empty list ends step 5 at once;
 * otherwise a screen view and an analytics event are sent and one TorveNorDialog is queued per id.
 */
package app.listeners

import android.os.Bundle
import analytics.AnalyticsEvent
import app.torvenor.TorveNorDialog
import app.viewer.DialogQueue
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData

/**
 * MainActivityCallback's case 11: the login-bonus ids of the login bonus step (action 12), one
 * TorveNorDialog per id.
 */
class LoginBonusDialogs(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
                p1 as List<Int>
                if (p1.isEmpty()) {
                    DialogQueue.removeByType(5)
                } else {
                    activity.trackScreen(51)
                    activity.sendAnalyticsEvent(AnalyticsEvent.SV_TORVENOR_TOP)
                    // Each dialog gets its id, its index and the list's last index: ids [7, 9]
                    // give (7, 0, 1) and (9, 1, 1), so a dialog's position in the run can be
                    // compared with the last.
                    p1.forEachIndexed { torveNorIndex, loginBonustId ->
                        activity.showDialog(
                            TorveNorDialog().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "login_bonus_data",
                                        TorveNorDialogData(
                                            loginBonustId,
                                            torveNorIndex,
                                            p1.lastIndex,
                                        ),
                                    )
                                }
                            }
                        )
                    }
                }
    }
}
