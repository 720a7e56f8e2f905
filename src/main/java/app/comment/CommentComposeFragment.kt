/*
 * Shows a comment in a dialog built with Compose and reports the user's answer to the parent
 * through a fragment result. The view renders CommentContentLambda with kind 1, which reads the
 * three argument lazies and the three callbacks below. Yes and no both dismiss and then post the
 * comment text under "requestKeyConfirmDialog", and they differ only in the result key.
 */
package app.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ads2.createUnsafeLazy
import app.dialog.BaseDialogFragment

class CommentComposeFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, so it is freed
        // with the fragment's view rather than on window detach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent { CommentContentLambda(this@CommentComposeFragment, 1) }
        return composeView
    }

    val iconUrlLazy = createUnsafeLazy { arguments?.getString("iconUrl") }
    val userNameLazy = createUnsafeLazy { arguments?.getString("name") }
    val commentTextLazy = createUnsafeLazy { arguments?.getString("comment") ?: "" }

    val dismissCallback: () -> Unit = {
        dismissQuietly()
    }

    val yesCallback: () -> Unit = {
        dismissQuietly()
        val commentText = commentTextLazy.value
        setFragmentResult(
            "requestKeyConfirmDialog",
            bundleOf("resultKeyYes" to commentText)
        )
    }

    val noCallback: () -> Unit = {
        dismissQuietly()
        val commentText = commentTextLazy.value
        setFragmentResult(
            "requestKeyConfirmDialog",
            bundleOf("resultKeyNo" to commentText)
        )
    }
}
