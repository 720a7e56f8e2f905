package viewer2

import android.view.View
import android.widget.ImageView
import app.imagecache.ImageCache
import app.listeners.ComposeLambdaDispatcher
import spread.SpreadItem

/**
 * kind 0 reloads page.left and hides rightFailed, matching bindPage, which shows page.left in
 * rightPage. Other kinds use page.right and hide leftFailed.
 */
class RetryClickListener(
    val kind: Int,
    val imageView: ImageView,
    val page: SpreadItem,
    val holder: SpreadViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val url = page.left.imageUrl
                val listener = ComposeLambdaDispatcher(imageView, false, url, 15)
                imageView.tag = url
                imageView.setImageBitmap(null)
                ImageCache.load(
                    imageView.context,
                    url,
                    listener,
                    {
                        holder.rightFailed.layout.visibility = View.GONE
                    },
                )
            }
            else -> {
                // Non-null here because bindPage creates a kind 1 listener only when page.right
                // exists.
                val url = page.right!!.imageUrl
                val listener = ComposeLambdaDispatcher(imageView, false, url, 15)
                imageView.tag = url
                imageView.setImageBitmap(null)
                ImageCache.load(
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
