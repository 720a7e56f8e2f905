/*
 * Handles a click on a failed page's retry button. It clears the ImageView, starts a fresh
 * ImageCache.loadImageAsync for the chosen page's url, and passes a callback that hides that
 * side's failure overlay on the holder.
 */
package viewer2

import android.view.View
import android.widget.ImageView
import app.imagecache.ImageCache
import app.imagecache.TaggedBitmapTarget
import app.viewer.item.PageItem

/**
 * kind 0 reloads page.page and hides rightFailed, matching bindPage, which shows page.page in
 * rightPage. Other kinds use page.right and hide leftFailed.
 */
class RetryClickListener(
    val kind: Int,
    val imageView: ImageView,
    val page: PageItem,
    val holder: SpreadViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val url = page.page.imageUrl
                val listener = TaggedBitmapTarget(imageView, url)
                // The tag is set to the same url that is handed to TaggedBitmapTarget.
                imageView.tag = url
                // The old or failed image is cleared, so nothing stale shows while the reload
                // runs.
                imageView.setImageBitmap(null)
                ImageCache.loadImageAsync(
                    imageView.context,
                    url,
                    listener,
                    {
                        holder.rightFailed.layout.visibility = View.GONE
                    },
                )
            }
            else -> {
                // bindPage installs kind 1 only inside its page.right != null branch.
                val url = page.right!!.imageUrl
                val listener = TaggedBitmapTarget(imageView, url)
                imageView.tag = url
                imageView.setImageBitmap(null)
                ImageCache.loadImageAsync(
                    imageView.context,
                    url,
                    listener,
                    {
                        holder.leftFailed.layout.visibility = View.GONE
                    },
                )
            }
        }
    }
}
