/*
 * Displays one or two page images side by side in a horizontal viewer page. The constructor
 * inflates the layout and caches the six views of each half from HorizontalViewerPageView's
 * binding. bindPage then resets the overlays, loads the images and picks the layout for the page
 * kind. Failures hand off to RetryClickListener.
 */
package viewer2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPageView
import databinding.PageFailedBinding
import databinding.ViewerPageItemBinding
import app.session.ItemViewHolder
import app.util5.ViewUtil
import app.viewer.callbacks.ViewerCallbacks
import app.viewer.item.PageItem

class SpreadViewHolder(
    adapter: ViewerCallbacks,
    parent: ViewGroup
) : ItemViewHolder(adapter) {
    override val layoutId: Int
        get() = R.layout.view_viewer_horizontal_page_item

    val leftPage: ImageView
    val leftProgress: FrameLayout
    val leftFailed: PageFailedBinding
    val rightPage: ImageView
    val rightProgress: FrameLayout
    val rightFailed: PageFailedBinding

    init {
        inflateView(parent)
        // The pageView cast fails with an exception if the layout holds a different view type.
        val view = ViewerPageItemBinding.bind(itemView).pageView as HorizontalViewerPageView
        leftPage = view.binding.leftPage
        leftProgress = view.binding.leftPageProgressLayout
        leftFailed = view.binding.leftPageFailed
        rightPage = view.binding.rightPage
        rightProgress = view.binding.rightPageProgressLayout
        rightFailed = view.binding.rightPageFailed
    }

    /**
     * page.page always goes into rightPage and page.right into leftPage. A failure installs a
     * retry listener for that side: kind 0 on the right, kind 1 on the left.
     */
    fun bindPage(page: PageItem) {
        // Both failure overlays are hidden first, so a failure from an earlier bind does not carry
        // over.
        rightFailed.layout.visibility = View.GONE
        leftFailed.layout.visibility = View.GONE
        rightProgress.visibility = View.VISIBLE
        val imageUrl = page.page.imageUrl
        // Going by their bodies, the first callback handles a failed load and the second a
        // successful one; progress is hidden in both cases.
        ViewUtil.loadImage(
            rightPage,
            imageUrl,
            {
                rightProgress.visibility = View.GONE
                rightFailed.layout.visibility = View.VISIBLE
                rightFailed.retryButton.setOnClickListener(
                    RetryClickListener(0, rightPage, page, this)
                )
            },
            {
                rightProgress.visibility = View.GONE
            }
        )
        // A Gravure page is centred, while other pages sit at the start of their half.
        rightPage.scaleType = when (page.kind) {
            PageItem.Kind.Gravure -> ImageView.ScaleType.FIT_CENTER
            else -> ImageView.ScaleType.FIT_START
        }
        val leftPage = leftPage
        // The left half is the image's parent view, and it is hidden or shown as a whole.
        val leftArea = leftPage.parent as View
        if (page.kind == PageItem.Kind.Gravure) {
            leftProgress.visibility = View.GONE
            leftPage.visibility = View.GONE
            // The left half goes too, so the single page takes the whole width.
            leftArea.visibility = View.GONE
            return
        }
        // This is restored because an earlier Gravure bind may have hidden the left half.
        leftArea.visibility = View.VISIBLE
        val leftPageItem = page.right
        if (leftPageItem != null) {
            leftProgress.visibility = View.VISIBLE
            leftPage.visibility = View.VISIBLE
            ViewUtil.loadImage(
                leftPage,
                leftPageItem.imageUrl,
                {
                    leftProgress.visibility = View.GONE
                    leftFailed.layout.visibility = View.VISIBLE
                    leftFailed.retryButton.setOnClickListener(
                        RetryClickListener(1, leftPage, page, this)
                    )
                },
                {
                    leftProgress.visibility = View.GONE
                }
            )
        } else {
            // INVISIBLE keeps the left half's space, so the right page stays in its own half.
            leftPage.visibility = View.INVISIBLE
        }
    }
}
