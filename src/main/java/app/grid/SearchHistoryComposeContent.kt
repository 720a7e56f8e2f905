/*
 * Chooses what SearchHistoryFragment composes based on sceneType. Type 1, the fragment's entry
 * point, draws a SearchScaffold whose content is a new instance of type 0. Type 0 shows the delete
 * confirmation dialog wired to the fragment's two actions.
 */
package app.grid

import androidx.compose.runtime.Composable
import app.ui.dialogs.DeleteConfirmDialogs
import app.compose.SearchScaffold

class SearchHistoryComposeContent(
    private val fragment: SearchHistoryFragment,
    private val sceneType: Int
) {

    @Composable
    fun Content() {
        when (sceneType) {
            0 -> DeleteConfirmDialogs.showDeleteConfirmDialog(
                fragment.showDeleteDialogAction,
                fragment.confirmDeleteAction,
                null
            )

            else -> SearchScaffold(null, false, false, false, false, false) {
                SearchHistoryComposeContent(
                    fragment,
                    0
                ).Content()
            }
        }
    }
}
