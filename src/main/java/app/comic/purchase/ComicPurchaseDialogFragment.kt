package app.comic.purchase

import app.dialog.ResultDialogFragment2
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.ComicStatusResponse
import app.viewer.PopupStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

/**
 * Dialog for confirming a comic purchase.
 */
class ComicPurchaseDialogFragment : ResultDialogFragment2() {
    /**
     * These lazies read arguments on first access rather than at construction, when the fragment
     * has no arguments yet.
     */
    val statusLazy = lazy(PurchaseDialogAction(this, 0))
    val confirmIdLazy = lazy(PurchaseDialogAction(this, 1))

    fun getConfirmId(): Long {
        // The lambda returns Any, so the value is cast to Number first.
        return (confirmIdLazy.value as Number).toLong()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no popup stored for the confirm id, the dialog dismisses itself and shows no view.
        if (PopupStore.findPopupById(getConfirmId()) == null) {
            dismissQuietly()
            return null
        }
        // SwitchLambda's kind 2 (compiled glue, out of the build) as source: the dialog from the status and the buttons.
        return ComposeView(requireContext()).also { it.setContent {
            PurchaseComicDialog(statusLazy.value as ComicStatusResponse, buyAction::invoke, shopAction::invoke, cancelAction::invoke, dismissAction::invoke, Modifier)
        } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(62)
    }

    /** Buy button: track event, dismiss and send the buy result. */
    val buyAction = PurchaseDialogAction(this, 3)

    /** Shop button: track event, dismiss and send the shop result. */
    val shopAction = PurchaseDialogAction(this, 4)

    /** Cancel button: track event and dismiss. */
    val cancelAction = PurchaseDialogAction(this, 2)

    /** Dismisses the dialog. */
    val dismissAction = PurchaseDialogAction(this, 5)
}
