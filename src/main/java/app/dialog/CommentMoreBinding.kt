package app.dialog

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The comment menu's views (dialog_more_comment): cancel, hide and report, and the dividers between them. */
class CommentMoreBinding(
    private val rootView: ConstraintLayout,
    val tvCancel: TextView,
    val tvInvisibleComment: TextView,
    val tvReportComment: TextView,
    val dividerFirst: View,
    val dividerSecond: View,
    val dividerThird: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
