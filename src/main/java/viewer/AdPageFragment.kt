/*
 * Shows an ad page as a dialog with a Compose body. ComposeContentLambda type 1 wraps a
 * SearchScaffold around the AppDialog built from configHelper.
 */
package viewer

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.dialog.BaseDialogFragment

class AdPageFragment : BaseDialogFragment() {

    val configHelper = AdPageDismissAction(this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change, such as a rotation, closes the dialog instead of keeping it.
        dismissQuietly()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            ComposeContentLambda(this, 1)()
        }
        return composeView
    }
}
