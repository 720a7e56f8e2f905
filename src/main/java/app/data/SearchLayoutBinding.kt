/*
 * Holds the search layout's views: one constructor stores a root group, a holder and five further
 * views in nullable fields, and typed accessors cast those fields each time they are read. A field
 * holding the wrong type or null fails with an exception only when its accessor is called, not at
 * construction.
 */
package app.data

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.ui.search.SearchEditText

/**
 * The search layout part (type 3) of [LayoutBinding], built with its generic constructor.
 */
class SearchLayoutBinding : ViewBinding {

    val viewType: Int
    val root_: Any?
    var h0Holder: Any? = null
    var preIamContainer: Any? = null
    var iamTitleView: Any? = null
    var iamBodyView: Any? = null
    var iamDismissView: Any? = null

    // The search layout (type 3) holds items, recyclerView, searchText, searchDivider and scope in
    // the generic constructor's order.
    val items: ComposeView get() = h0Holder as ComposeView
    val recyclerView: RecyclerView get() = preIamContainer as RecyclerView
    val searchText: SearchEditText get() = iamTitleView as SearchEditText
    val scope: ComposeView get() = iamDismissView as ComposeView

    /**
     * Parameters map in order: group to the root, holder to items, group1 to recyclerView, view to
     * searchText and view2 to scope.
     */
    constructor(
        group: ViewGroup?,
        holder: Any?,
        group1: ViewGroup?,
        view: View?,
        view1: View?,
        view2: View?,
        viewType: Int
    ) {
        this.viewType = viewType
        root_ = group
        h0Holder = holder
        preIamContainer = group1
        iamTitleView = view
        iamBodyView = view1
        iamDismissView = view2
    }

    override fun getRoot(): View {
        // The root passed in must be a ConstraintLayout, or this cast throws on every call.
        return root_ as ConstraintLayout
    }
}
