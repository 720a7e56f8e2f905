package app.viewer

import analytics.AnalyticsEvent
import android.os.Bundle
import app.dialog.FilterFragment
import app.tracking.EventDispatcher

/**
 * Shows the episode purchase dialog for a launch that waits for it (DialogRequestHandler's case 5,
 * moved out; MainActivity hands it each launch ViewerLauncher queues).
 */
class BuyEpisodeDialogRequest(private val arg: ViewerConfirmArgument) : () -> Unit {
    override fun invoke() {
        val args = Bundle()
        args.putLong("confirm_id", arg.confirmId)
        args.putString("resultListenerKey", "request_key_buy_episode_dialog")
        args.putBoolean(
            "is_show_bulk_button",
            arg.isShowEvdaNorButton
        )
        args.putBoolean("key_auto_point_mode", arg.isApMode)
        args.putBoolean(
            "key_is_episode_viewer",
            arg.isEpisodeViewer
        )
        val dialog = FilterFragment()
        dialog.arguments = args
        DialogMessages.postDialog(dialog)
        // The analytics event is sent after the dialog is posted, using the title and
        // episode ids from statusInfo.
        EventDispatcher.dispatch(
            AnalyticsEvent.SV_PURCHASE_DIALOG,
            mapOf(
                "title" to arg.statusInfo.titleId,
                "episode" to arg.statusInfo.episodeId
            )
        )
    }
}
