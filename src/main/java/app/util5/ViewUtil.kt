/*
 * Loads remote images into ImageViews through ImageCache and measures the usable screen.
 * loadImageWithLifecycle tags the view with the URL, shows a placeholder and reports the loaded
 * bitmap's size to the listener. loadImage does the same load without a placeholder or a size
 * report.
 */
package app.util5

import android.graphics.Insets
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Size
import android.view.WindowInsets
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.history.ui.bitmapLoadedCallback
import app.imagecache.ImageCache
import app.imagecache.TaggedBitmapTarget
import app.repository.SwitchedLambda
import com.calvotor.mage2.R

/** Members moved out of AppUtil for the search screen, the magazine tab and the viewer. */
object ViewUtil {

    var lastCheckTime: Long = 0

    /**
     * ImageViewに指定のURLから取得した画像を表示します。
     *
     * @param v　対象のImageView
     * @param url URL
     */
    fun loadImageWithLifecycle(owner: LifecycleOwner?, v: ImageView?, url: String, placeHolder: Boolean = true, reload: Boolean = true, clearImage: Boolean = true, listener: SwitchedLambda? = null) {

        if (v == null) {
            return
        }

        // With reload off, a view whose tag already equals url and which holds a bitmap is reused:
        // the listener gets that bitmap's size and nothing loads.
        if (!reload) {
            if (v.tag == url && (v.drawable as? BitmapDrawable)?.bitmap != null) {
                listener?.invoke(Size((v.drawable as? BitmapDrawable)!!.bitmap.width, (v.drawable as? BitmapDrawable)!!.bitmap.height))
                return
            }

        }
        val compLambdaListener = bitmapLoadedCallback(owner, v, url) { listener?.invoke(Size(it.width, it.height)) }
        // The tag is set before loading, so a later call with the same url can take the reuse path
        // above.
        v.tag = url
        if (clearImage) {
            v.setImageBitmap(null)
        }
        if (placeHolder) {
            v.setImageDrawable(ResourcesCompat.getDrawable(v.resources, R.drawable.shape_place_holder, null))
        }

        // Only fixed positive layout sizes go to the cache as a target size: 300 by 200 passes,
        // while MATCH_PARENT or WRAP_CONTENT, being negative, give null.
        val newParams = if (v.layoutParams.width > 0 && v.layoutParams.height > 0) Pair(v.layoutParams.width, v.layoutParams.height) else null
        // An empty url leaves the placeholder and never calls the listener.
        if (url.isNotEmpty())
            ImageCache.loadImageAsync(v.context, url, compLambdaListener, null, null, newParams)
    }

    /**
     * 指定のActivityに対する画面のサイズを返します。
     *
     * @param activity 対象のActivity
     *
     * @return サイズ
     */
    fun getScreenSize(activity: FragmentActivity): Point {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = activity.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars())
            val cutout = metrics.windowInsets.displayCutout
            val cutoutInsets = if (cutout != null) Insets.of(
                cutout.safeInsetLeft,
                cutout.safeInsetTop,
                cutout.safeInsetRight,
                cutout.safeInsetBottom)
            else Insets.NONE

            // Each side takes the larger of the navigation bar and cutout insets: bounds of 1080
            // by 2400 with a 126 bottom bar and an 80 top cutout give 1080 by 2194.
            val insetsWidth = Insets.max(
                insets,
                cutoutInsets
            ).let { insets2 -> insets2.right + insets2.left }
            val insetsHeight = Insets.max(
                insets,
                cutoutInsets
            ).let { insets2 -> insets2.bottom + insets2.top }

            val bounds = metrics.bounds
            val x = bounds.width() - insetsWidth
            val y = bounds.height() - insetsHeight

            return Point(x, y)
        } else {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            return Point().apply { display.getSize(this) }
        }
    }

    /**
     * ImageViewに指定のURLから取得した画像を表示します。
     *
     * @param v　対象のImageView
     * @param url URL
     */
    fun loadImage(v: ImageView, url: String, p1: (() -> Unit)?, p2: (() -> Unit)?) {

        val compLambdaListener = TaggedBitmapTarget(v, url)
        v.tag = url
        v.setImageBitmap(null)
        // p2 goes before p1 in the call, and no target size is passed.
        ImageCache.loadImageAsync(v.context, url, compLambdaListener, p2, p1, null)
    }
}
