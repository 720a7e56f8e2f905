package purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.data.history.ReceiveStatus
import app.dialog.ResultDialogFragment2
import app.evdanor.dialog.showEvdaNorDialog
import app.theme.AppTheme

/**
 * The confirmation of an episode bulk purchase: the app's episode bulk-buy dialog
 * (app.evdanor.dialog.showEvdaNorDialog) with PointDialogLauncher's arguments as its values. Buy
 * answers result code 2; with too few points the button goes to the point shop instead (code 9).
 * Cancel closes it.
 */
class BulkBuyConfirmDialog : ResultDialogFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val args = requireArguments()
        val confirmId = args.getLong("confirm_id", 0L)
        val status = args.getInt("bulk_buy_point_back_status")
        setContent {
            AppTheme(null, false, false, false, false, false) {
                showEvdaNorDialog(
                    args.getString("thumbnail").orEmpty(), args.getString("title").orEmpty(), args.getString("author").orEmpty(),
                    args.getInt("episode_count"), args.getString("point_back_text").orEmpty(),
                    args.getInt("current_point"), args.getInt("price"), args.getInt("point_back_value"),
                    args.getString("point_sale_text"), args.getString("point_sale_finish_date"),
                    ReceiveStatus.values().firstOrNull { it.code == status } ?: ReceiveStatus.EMPTY,
                    { sendResult(2, confirmId); dismissQuietly() },
                    { sendResult(9, confirmId); dismissQuietly() },
                    { dismissQuietly() },
                    { dismissQuietly() },
                )
            }
        }
    }
}
