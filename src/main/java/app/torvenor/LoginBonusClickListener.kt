package app.torvenor

import android.view.View
import app.dialog.BaseDialogFragment
import app.viewer.DialogQueue
import app.viewer.NoticeStore
import com.calvotor.mage2.ui.common.dialog.torveNor.TorveNorDialogData

/**
 * The login bonus dialog's OK button (kind 0 of [TorveNorClickListener], moved here so the dialog
 * does not pull in the screens of the other kinds).
 */
class LoginBonusClickListener(
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
                val data = first as TorveNorDialogData
                val dialog: BaseDialogFragment = second as TorveNorDialog
                // The id is recorded before the dialog goes away, so it counts as shown even if
                // dismissal fails.
                NoticeStore.pendingNotices.add(data.bonusId)
                dialog.dismissQuietly()
                // Only the last bonus in the sequence clears the remaining queued dialogs of type
                // 5.
                if (data.index == data.lastIndex) {
                    DialogQueue.removeByType(5)
                }
    }
}
