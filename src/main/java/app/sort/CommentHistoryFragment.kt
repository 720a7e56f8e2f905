/*
 * Hosts the comment history screen. onCreateView returns a ComposeView that draws
 * CommentHistoryScreen with this fragment passed in, and onViewCreated then sets the toolbar title
 * and records a screen view.
 */
package app.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ads2.createUnsafeLazy
import app.webview.trackScreen
import com.calvotor.mage2.R

class CommentHistoryFragment : ComposeBaseFragment() {

    override val menuLayout: Int
        get() = 2

    private val composeHost by createUnsafeLazy {
        registerForResultContent {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the view tree's lifecycle, so the composition is released when the
            // fragment's view is destroyed, not when the ComposeView detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CommentHistoryScreen(this@CommentHistoryFragment)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // interaction is nullable, and the title is only set when it is present.
        interaction?.setTitle(getString(R.string.toolbar_comment_history))
        trackScreen(57)
    }

    override val displayMode: Int get() = 3

    override val isToolbarVisible: Boolean get() = true
}
