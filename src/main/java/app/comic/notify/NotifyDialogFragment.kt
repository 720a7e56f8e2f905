/*
 * Hosts a Compose dialog inside a dialog fragment. onCreateView returns a ComposeView that renders
 * BackKeyHandler inside SearchScaffold. Closing is handed to a PreNotificationDismissAction built
 * from this fragment.
 */
package app.comic.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.BaseDialogFragment
import app.compose.SearchScaffold
import app.pager.PreNotificationDismissAction

class NotifyDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Ties the composition's disposal to the fragment's view lifecycle rather than to the
            // view being detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SearchScaffold(null, false, false, false, false, false) {
                    // The fragment reference lets the dismiss action act on this dialog once the
                    // surface calls it.
                    BackKeyHandler(onDismiss = PreNotificationDismissAction(this@NotifyDialogFragment))
                }
            }
        }
    }
}
