package app.comment

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The newest tab's views (fragment_comment_list_secondary): the root, the empty text and the list.
 * Moved out of app.data.TemporaryImageCacheDao, which held it among other roles.
 */
class CommentListSecondaryBinding : ViewBinding {
    @JvmField
    val view: ConstraintLayout

    @JvmField
    val expectedTag: TextView

    @JvmField
    val id: RecyclerView

    constructor(layout: ConstraintLayout, title: TextView, list: RecyclerView) {
        this.view = layout
        this.expectedTag = title
        this.id = list
    }

    /** The empty text and the list under the names the tab's callers use. */
    val urlOrTag: TextView get() = expectedTag
    val defaultValue: RecyclerView get() = id
    val commentNewestRecyclerView: RecyclerView get() = id

    override fun getRoot(): View {
        return this.view
    }
}
