/*
 * A dialog fragment whose view is a ComposeView that draws ComposeContent with handle 1, so the
 * content is wrapped in AppTheme. The composable reads the fragment's actionCallback and
 * stateCallback fields. On any configuration change the fragment calls dismissQuietly instead of
 * keeping the dialog open.
 */
package app.dialog2

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import viewer.AdPageOpener
import app.dialog.BaseDialogFragment
import app.repository.SwitchedLambda

class ComposeDialogFragment : BaseDialogFragment() {

    val actionCallback = SwitchedLambda(this, 7)
    val stateCallback = AdPageOpener(this)
    
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismissQuietly()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, not when the view
        // is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        
        setContent { ComposeContent(1, this@ComposeDialogFragment) }
    }
}
