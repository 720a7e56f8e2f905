package app.listeners

import app.data.history.ChargeSettings
import app.dialog.ConfirmDialogFragment
import app.dialog.TwoButtonDialogFragment
import app.network.LoadingInfo
import app.network.ResultStatus
import app.prefs.AppPreferences
import app.ads2.ComposerHelper.createBundle as createStringBundle
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * MainActivityCallback's case 0: the user info fetched for the incompatible-OS notice (action 8)
 * picks the notice dialog, the plain one for a logged-in user, else the one offering to save the
 * account.
 */
class ChargeNoticeCallback(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as LoadingInfo<ChargeSettings>
        // Every status other than SUCCESS shows nothing.
        if (result.status == ResultStatus.SUCCESS) {
            activity.trackScreen(52)
            // A null data or a null isCharged counts as not charged and gets the
            // two-button dialog.
            if (result.data?.isCharged == true) {
                activity.showDialog(ConfirmDialogFragment().apply {
                    arguments = createStringBundle("notice_text", AppPreferences.incompatibleOsNoticeText)
                    // Not cancelable, so back or an outside tap cannot dismiss it.
                    isCancelable = false
                })
            } else {
                activity.showDialog(TwoButtonDialogFragment().apply {
                    arguments = createStringBundle("notice_text", AppPreferences.incompatibleOsNoticeText)
                    isCancelable = false
                })
            }
        }
    }
}
