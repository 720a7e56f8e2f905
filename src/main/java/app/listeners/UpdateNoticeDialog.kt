/*
 * Receives a (dialog type, minimum version) pair and sets the activity's compose view content to
 * UpdateCheckDialog. The dialog is forced when the type is FORCE_UPDATE_NOTICE.
 */
package app.listeners

import app.data.history.DialogType
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity

/** MainActivityCallback's case 12: the update dialog for the kind and minimum version asked for. */
class UpdateNoticeDialog(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Pair<DialogType, Int>
        // Each call replaces whatever content the compose view held before.
        activity.binding.composeView.setContent {
            val dialogType = p1.first
            val minimumRequiredVersion = p1.second
            UpdateCheckDialog(
                isForceUpdate = dialogType == DialogType.FORCE_UPDATE_NOTICE,
                updateClicked = {
                    ComposableUtils.openMarket()
                    if (dialogType == DialogType.FORCE_UPDATE_NOTICE) {
                        // After the market opens, a forced update also finishes the activity; an
                        // optional one leaves it running.
                        activity.forceFinish()
                    }
                },
                termsOfServiceClicked = {
                    ComposableUtils.openWebView("${MageApplication.instance.repositories.legalDocumentRepository.getTermsOfServiceUrl()}")
                },
                minimumRequiredVersion = minimumRequiredVersion.toString(),
            )
        }
    }
}
