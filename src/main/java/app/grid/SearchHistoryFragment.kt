/*
 * Dialog fragment whose whole view is a ComposeView showing the search-history delete
 * confirmation. Its two SearchHistoryDeleteAction fields are built once at construction and read
 * by SearchHistoryComposeContent. showDeleteDialogAction is type 1, so it dismisses and posts the
 * delete result. confirmDeleteAction is type 0, so it only dismisses.
 */
package app.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.BaseDialogFragment

class SearchHistoryFragment : BaseDialogFragment() {
    val showDeleteDialogAction: SearchHistoryDeleteAction
    val confirmDeleteAction: SearchHistoryDeleteAction

    init {
        this.showDeleteDialogAction = SearchHistoryDeleteAction(this, 1)
        this.confirmDeleteAction = SearchHistoryDeleteAction(this, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, so it outlives
        // temporary detaches but not the fragment view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            SearchHistoryComposeContent(
                this@SearchHistoryFragment,
                1
            ).Content()
        }
        return composeView
    }
}
