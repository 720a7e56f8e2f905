/*
 * Draws the comment dialog for CommentComposeFragment: kind 0 calls showDialog with the fragment's
 * arguments and callbacks, and any other kind wraps a kind 0 call inside SearchScaffold.
 */
package app.comment

import com.calvotor.mage2.R
import androidx.compose.runtime.Composable
import app.compose.SearchScaffold

@Composable
fun CommentContentLambda(
    fragment: CommentComposeFragment,
    kind: Int
) {
    when (kind) {
        0 -> {
            showDialog(
                fragment.iconUrlLazy.value,
                fragment.userNameLazy.value ?: fragment.resources.getString(R.string.post_comment_name),
                fragment.commentTextLazy.value,
                fragment.dismissCallback,
                fragment.yesCallback,
                fragment.noCallback,
                null
            )
        }
        else -> {
            SearchScaffold(
                null,
                false,
                false,
                false,
                false,
                false
            ) {
                CommentContentLambda(fragment, 0)
            }
        }
    }
}
