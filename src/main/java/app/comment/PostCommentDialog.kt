/*
 * Wraps PostCommentContent in a Compose Dialog, which calls onDismiss when dismissal is requested
 * and passes the fix and post callbacks through to the content.
 */
package app.comment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog

@Composable
fun showDialog(
    iconUrl: String?,
    userName: String,
    comment: String,
    onDismiss: () -> Unit,
    onClickPost: () -> Unit,
    onClickFix: () -> Unit,
    @Suppress("UNUSED_PARAMETER") modifier: Modifier?
) {
    Dialog(onDismissRequest = onDismiss) {
        PostCommentContent(iconUrl, userName, comment, onClickFix, onClickPost)
    }
}
