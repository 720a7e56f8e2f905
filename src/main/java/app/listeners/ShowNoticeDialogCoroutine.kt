/*
 * Builds a SupportContactDialogFragment whose arguments Bundle carries the notice text under the
 * key "notice_message", then has the main activity show that fragment.
 */
package app.listeners

import app.dialog.SupportContactDialogFragment

import android.os.Bundle

import com.calvotor.mage2.ui.common.activities.MainActivity

import kotlinx.coroutines.CoroutineScope

class ShowNoticeDialogCoroutine(
    private val noticeMessage: String,
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val args = Bundle()
        args.putString("notice_message", noticeMessage)
        val supportContactDialogFragment = SupportContactDialogFragment()
        supportContactDialogFragment.arguments = args
        activity.showDialog(supportContactDialogFragment)
    }
}
