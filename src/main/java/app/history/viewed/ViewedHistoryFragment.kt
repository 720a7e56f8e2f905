/*
 * Hosts ConfirmDeleteDialog in a ComposeView, wiring the delete row to kind 1 and the cancel path
 * to kind 0.
 */
package app.history.viewed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.ads2.createUnsafeLazy
import app.dialog.BaseDialogFragment

class ViewedHistoryFragment : BaseDialogFragment() {
    /**
     * Kind 2 reads title_id from the arguments, so a missing key gives 0 and null arguments give
     * -1.
     */
    val titleId = createUnsafeLazy(HistoryActionLambda(this, 2))

    val confirmDeleteAction = HistoryActionLambda(this, 1)
    val reloadAction = HistoryActionLambda(this, 0)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = ComposeView(requireContext())
        root.setContent { ConfirmDeleteDialog(confirmDeleteAction, reloadAction) }
        return root
    }

}
