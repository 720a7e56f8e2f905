package app.comic.purchase

import app.dialog.ResultDialogFragment2
import app.listeners.SwitchLambda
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
        val viewerStore = PopupStore
        // With no popup stored for the confirm id, the dialog dismisses itself and shows no view.
        if (viewerStore.findPopupById(getConfirmId()) == null) {
            dismissQuietly()
            return null
        }
        return ComposeView(requireContext()).also { it.setContent(SwitchLambda(this, 2)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen(this, 62)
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
