/*
 * Shows a comment confirmation whose title, HTML message, request key and comment id all come from
 * fragment arguments. In the yes/no form, each button gets a ResultClickListener that posts the
 * comment id back as a fragment result under the request key. A tap outside never dismisses it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotor.mage2.R

class CommentConfirmDialog : BaseDialogFragment() {
    val request: String by lazy { arguments?.getString("request") ?: "" }
    val commentId: Int by lazy { arguments?.getInt("commentId") ?: 0 }
    val title: String by lazy { arguments?.getString("title") ?: "" }
    val message: String by lazy { arguments?.getString("message") ?: "" }
    /**
     * The stored int indexes ChoiceType.values(), so a missing arguments bundle falls back to
     * index 0, the yes/no form.
     */
    val type: ChoiceType by lazy { ChoiceType.values()[arguments?.getInt("type") ?: 0] }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createBuilder(context).apply {
            setTitle(title)
            setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))

            // The first choice type asks yes/no, the second only confirms
            when (type.ordinal) {
                // Listener kind 0 posts resultKeyYes and kind 1 posts resultKeyNo. An ordinal
                // other than 0 or 1 adds no buttons at all.
                0 -> {
                    setPositiveButton(R.string.alert_dialog_positive, ResultClickListener(this@CommentConfirmDialog, 0))
                    setNegativeButton(R.string.alert_dialog_negative, ResultClickListener(this@CommentConfirmDialog, 1))
                }

                1 -> {
                    setPositiveButton(R.string.alert_dialog_positive, BackKeyHandler())
                }
            }
        }.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }
}
