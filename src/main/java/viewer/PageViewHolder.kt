/*
 * Builds one of two viewer page layouts and, for the second one, places an externally created ad
 * view inside it. Page type 1 inflates item_label; every other type inflates item_birth_date into
 * a BirthDateBinding. bindPageItem moves the page's view into that layout and constrains it with a
 * ConstraintSet. It then observes the page's LiveData, so the view shows only once loading reports
 * true.
 */
package viewer

import com.calvotor.mage2.R
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.data.IncludeLabelBinding
import app.data.history.Orientation
import app.session.ItemViewHolder
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.AdContainerItem
import app.session3.BirthDateBinding
import app.ui.support.observeLiveData
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

class PageViewHolder(adapter: ViewerCallbacks, parent: ViewGroup, private val pageType: Int) : ItemViewHolder(adapter) {

    /**
     * Each when branch assigns this before calling inflateView, so the chosen layout is set when
     * the view is inflated.
     */
    override val layoutId: Int
    val binding: ViewBinding

    init {
        binding = when (pageType) {
            // Type 1 builds the label layout; every other type builds the layout that bindPageItem
            // expects.
            1 -> {
                layoutId = R.layout.item_label
                inflateView(parent)
                val rootView: View = itemView
                val textView = ViewBindings.findChildViewById<View>(rootView, R.id.textView)
                    ?: throw missingView(rootView, R.id.textView)
                val labelBinding = IncludeLabelBinding.bind(textView)
                val iv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivMark)
                    ?: throw missingView(rootView, R.id.ivMark)
                val button = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.imageButton)
                    ?: throw missingView(rootView, R.id.imageButton)
                val layout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.frameLayout)
                    ?: throw missingView(rootView, R.id.frameLayout)
                ItemLabelBinding(rootView as ConstraintLayout, labelBinding, iv, layout)
            }
            else -> {
                layoutId = R.layout.item_birth_date
                inflateView(parent)
                val rootView: View = itemView
                val text = ViewBindings.findChildViewById<View>(rootView, R.id.text)
                    ?: throw missingView(rootView, R.id.text)
                val iv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.leftIv)
                    ?: throw missingView(rootView, R.id.leftIv)
                val month = ViewBindings.findChildViewById<TextView>(rootView, R.id.month)
                    ?: throw missingView(rootView, R.id.month)
                val rightIv = ViewBindings.findChildViewById<ImageView>(rootView, R.id.rightIv)
                    ?: throw missingView(rootView, R.id.rightIv)
                val root = rootView as CommonViewerItemLayout
                val composeView = ViewBindings.findChildViewById<ComposeView>(rootView, R.id.composeView)
                    ?: throw missingView(rootView, R.id.composeView)
                BirthDateBinding(root, text, iv, month, rightIv, root, composeView, 4)
            }
        }
    }

    private fun missingView(rootView: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    open fun bindPageItem(owner: LifecycleOwner, page: AdContainerItem, orientation: Orientation) {
        // A page without a view leaves the holder unchanged.
        val itemView: View = page.view ?: return
        val parent = itemView.parent
        val parentView = if (parent is ViewGroup) parent else null
        // The view is detached from any earlier parent, because ViewGroup.addView throws for a
        // child that already has a parent.
        parentView?.removeView(itemView)
        val liveData: LiveData<*> = page.liveData
        // This removes the owner's observers from an earlier bind, so repeated binds do not stack
        // visibility updates.
        liveData.removeObservers(owner)
        // A fresh id is needed because ConstraintSet links views by id.
        itemView.id = View.generateViewId()
        // Precondition: pageType was not 1, since a label binding would fail this cast with
        // ClassCastException.
        val binding = this.binding as BirthDateBinding
        val composeLayout = binding.forwardLayout as CommonViewerItemLayout
        composeLayout.addView(itemView)
        // The view is added hidden.
        itemView.visibility = View.GONE
        val constraint = ConstraintSet()
        // clone copies the layout's current constraints, so applyTo changes only the links added
        // below.
        constraint.clone(composeLayout)
        val month = binding.backLayout as TextView
        // ConstraintSet sides are 3 TOP, 4 BOTTOM, 6 START and 7 END, and 0 is the parent. Here
        // month's bottom meets the ad view's top, and their starts align.
        constraint.connect(month.id, 4, itemView.id, 3)
        constraint.connect(month.id, 6, itemView.id, 6)
        val composeView = binding.bannerLayout as ComposeView
        // The ad view's bottom sits above composeView, while its top, start and end are pinned to
        // the parent.
        constraint.connect(itemView.id, 4, composeView.id, 3)
        constraint.connect(itemView.id, 7, 0, 7)
        constraint.connect(itemView.id, 6, 0, 6)
        constraint.connect(itemView.id, 3, 0, 3)
        constraint.applyTo(composeLayout)
        // Observing starts only after the view is placed and constrained: the ad view shows once its
        // ad has loaded.
        liveData.observeLiveData(owner) { loaded -> itemView.visibility = if (loaded == true) View.VISIBLE else View.GONE }
    }
}
