package app.comment

import android.view.View
import app.dialog.BackConfirmDialogFragment
import app.network.LoadingInfo
import app.network.ResultStatus

/** The comment form's confirmation results: kind 0 the post confirmation, 1 the leave confirmation. */
internal typealias PostCommentResultListener = CommentResultListener

/**
 * The comment form's buttons: kind 0 posts (the confirmation dialog, which blank text never
 * opens), kind 1 cancels (asks first when there is a draft, else goes back).
 */
class PostCommentClickListener(private val fragment: PostCommentFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            CommentClickListener(fragment, 1).onClick(view)
        } else if (!fragment.binding.postCommentText.text.isNullOrBlank()) {
            BackConfirmDialogFragment().show(fragment.childFragmentManager, PostCommentFragment::class.java.simpleName)
        } else {
            fragment.interaction?.navigateBack()
        }
    }
}

/**
 * A comment form request's answer: once loaded, its data goes to CommentResponseHandler of the
 * same kind (0 the form's post info, 1 the posted comment); a failed request changes nothing.
 */
class PostCommentObserver(private val fragment: PostCommentFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val info = value as LoadingInfo<*>
        if (info.status == ResultStatus.SUCCESS && info.data != null) {
            CommentResponseHandler(fragment, kind).invoke(info.data)
        }
    }
}
