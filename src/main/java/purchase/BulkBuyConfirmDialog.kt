package purchase

import android.app.Dialog
import android.os.Bundle
import app.R
import app.dialog.ResultDialogFragment2
import java.text.NumberFormat

/**
 * The confirmation of an episode bulk purchase (PointDialogLauncher's arguments): the title, the
 * number of episodes, their price, the points held and the point back. Buy answers result code 2;
 * with too few points the button goes to the point shop instead (code 9). Cancel closes it.
 */
class BulkBuyConfirmDialog : ResultDialogFragment2() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val confirmId = args.getLong("confirm_id", 0L)
        val price = args.getInt("price")
        val currentPoint = args.getInt("current_point")
        val format = NumberFormat.getNumberInstance()
        val message = getString(
            R.string.bulk_buy_confirm_message,
            args.getString("title").orEmpty(),
            args.getInt("episode_count"),
            format.format(price),
            format.format(currentPoint),
            args.getString("point_back_text").orEmpty(),
        )
        val enough = price <= currentPoint
        return createBuilder()
            .setTitle(R.string.bulk_purchase_title)
            .setMessage(message)
            .setPositiveButton(if (enough) R.string.button_buy else R.string.bulk_buy_confirm_shop) { _, _ ->
                sendResult(if (enough) 2 else 9, confirmId)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
