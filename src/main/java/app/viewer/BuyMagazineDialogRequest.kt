package app.viewer

import android.os.Bundle
import app.dialog.PointExchangeDialog

/**
 * A magazine issue's purchase popup ([PopupManager.resultLiveData]) shown as the point exchange
 * dialog: the issue, its price and the user's points under the popup's confirm id. Its answer
 * comes back to app.listeners.PurchaseResultListener under "request_key_buy_magazine_dialog".
 */
class BuyMagazineDialogRequest(private val popup: ConfirmDialogArgument) : () -> Unit {
    override fun invoke() {
        val args = Bundle()
        args.putLong("confirm_id", popup.confirmId)
        args.putString("categoryName", popup.magazineCategoryName)
        args.putString("coverImageUrl", popup.magazine.coverImageUrl)
        args.putString("issueText", popup.magazine.issueText)
        args.putInt("current_point", popup.currentPoint)
        args.putInt("magazinePoint", popup.magazine.paidPoint)
        args.putString("resultListenerKey", "request_key_buy_magazine_dialog")
        val dialog = PointExchangeDialog()
        dialog.arguments = args
        DialogMessages.postDialog(dialog)
    }
}
