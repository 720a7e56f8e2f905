package app.saveaccount

import analytics.AnalyticsEvent
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.network.ResultStatus
import com.calvotor.mage2.R

/**
 * The account pre-save's status (titledetail.SwitchLambda case 3, moved out of that grab-bag): on
 * success the registration's dialog shows, whose result key takes the screen to My Page.
 */
class SaveAccountResult(private val fragment: SaveAccountFragment) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
                // Only SUCCESS reacts. Any other status, or null, does nothing.
                if ((obj as ResultStatus?) == ResultStatus.SUCCESS) {
                    val dialog = DialogFactory.createDialogByResId(
                        R.string.dialog_title_notice, R.string.save_success_message, false, DialogType.DIALOG_OK, null, "request_key_save_success_dialog"
                    )
                    val fragment = this.fragment
                    val interaction = fragment.interaction
                    if (interaction != null) {
                        interaction.showDialog(dialog)
                    }
                    // Tracked on success even when no interaction is attached to show the dialog.
                    fragment.trackEvent(AnalyticsEvent.SIGNUP_TOP_CLICK_SIGNUP, null)
                }
            
    }
}
