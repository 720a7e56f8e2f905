/*
 * Builds the ad dialog's Compose content. Type 0 draws AppDialog from the owner's configHelper;
 * any other type draws a SearchScaffold whose content is the type 0 dialog.
 */
package viewer

import androidx.compose.runtime.Composable
import app.compose.SearchScaffold
import androidx.compose.ui.Modifier
import app.dialog2.AppDialog

class ComposeContentLambda(private val owner: AdPageFragment, private val type: Int) {

    @Composable
    operator fun invoke() {
        when (type) {
            0 -> AppDialog(owner.configHelper, Modifier)
            else -> SearchScaffold(null, false, false, false, false, false) {
                ComposeContentLambda(owner, 0)()
            }
        }
    }
}
