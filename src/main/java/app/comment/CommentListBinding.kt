package app.comment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The popularity tab's views (fragment_comment_list): the root, the empty text (provider) and the
 * list (dependency). Moved out of app.data.ThrottledFlowProvider, which held it among other roles.
 */
class CommentListBinding : ViewBinding {
    @JvmField
    val context: ConstraintLayout

    @JvmField
    val provider: TextView

    @JvmField
    val dependency: RecyclerView

    constructor(layout: ConstraintLayout, title: TextView, list: RecyclerView) {
        this.context = layout
        this.provider = title
        this.dependency = list
    }

    /** The list, under the name the load callbacks use. */
    val commentPopularityRecyclerView: RecyclerView get() = dependency

    override fun getRoot(): View {
        return this.context
    }
}
