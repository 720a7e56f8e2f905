package app.data

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import databinding.ItemsBinding

/**
 * The magazine tab's layout part (type 2) of [LayoutBinding], built with its generic constructor.
 */
class MagazineLayoutBinding : ViewBinding {

    val viewType: Int
    val root_: Any?
    var h0Holder: Any? = null
    var preIamContainer: Any? = null
    var iamTitleView: Any? = null
    var iamBodyView: Any? = null
    var iamDismissView: Any? = null

    // The magazine layout (type 2) holds the carousel, the compose view, the content layout, the
    // scroll view and the refresh layout in the generic constructor's order.
    val items: ItemsBinding get() = h0Holder as ItemsBinding
    val cache: ComposeView get() = preIamContainer as ComposeView
    val fallback: ConstraintLayout get() = iamTitleView as ConstraintLayout
    val refreshTask: NestedScrollView get() = iamBodyView as NestedScrollView
    val swipeRefreshLayout: SwipeRefreshLayout get() = iamDismissView as SwipeRefreshLayout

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
        return root_ as SwipeRefreshLayout
    }
}
