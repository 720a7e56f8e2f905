/*
 * Builds one view holder per support page. init inflates the layout named by layoutId, then finds
 * the toggle button and a ComposeView, throwing a NullPointerException with the id's name if
 * either is missing. bindLottiePage runs for each page. It picks the button label from the page's
 * status and toggle state, routes clicks to the support handler, and sets Compose content that
 * lists the page's recommendations.
 */
package viewer

import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.data.history.CouponStatus
import app.data.history.ToggleState
import app.session.ItemViewHolder
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.ButtonItem
import app.viewer.recommend.RecommendTitles
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ViewerRecommendation
import kotlinx.collections.immutable.toImmutableList

/**
 * The support page: the support button, which supports the episode and, once supported, opens its
 * comments where they are open, with up to three recommended titles below.
 */
class LottieItemHolder(adapter: ViewerCallbacks, parent: ViewGroup) : ItemViewHolder(adapter) {
    /**
     * init inflates this layout and then requires toggle and compose_view inside it, so it must
     * name a layout containing both.
     */
    override val layoutId: Int
        get() = R.layout.item_support

    val toggle: Button
    private val composeView: ComposeView

    init {
        inflateView(parent)
        toggle = ViewBindings.findChildViewById(itemView, R.id.toggle)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.toggle))
        composeView = ViewBindings.findChildViewById(itemView, R.id.compose_view)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.compose_view))
    }

    fun bindLottiePage(page: ButtonItem) {
        toggle.setText(
            when {
                page.status != CouponStatus.APPLIED -> R.string.viewer_support
                page.toggle == ToggleState.ENABLE -> R.string.viewer_supported_comment
                else -> R.string.viewer_supported
            }
        )
        // The listener captures this page's status and toggle, and a later bind replaces it. If
        // the handler is null, the click does nothing.
        toggle.setOnClickListener { source.onSupportClick?.invoke(page.status, page.toggle) }
        // Entries that are not ViewerRecommendation are dropped. A null recommendations list stays
        // null and is passed to the section as null.
        val titles = page.recommendations?.filterIsInstance<ViewerRecommendation>()?.toImmutableList()
        composeView.setContent {
            RecommendTitles.RecommendTitleSection(titles, { source.onRecommendClick?.invoke(it.titleId) })
        }
    }
}
